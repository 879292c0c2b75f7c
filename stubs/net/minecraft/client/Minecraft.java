// Stand-in for the Minecraft client: one client with an 854x480 GUI, the open screen, the tracked
// key mappings, the clipboard, the toasts and the work queued for the client thread.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.client.gui.screens.Screen;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final KeyboardHandler f_91068_ = new KeyboardHandler();
    public final Font font = new Font();
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public Screen screen;
    public int width = 854;
    public int height = 480;
    private final ToastComponent toasts = new ToastComponent();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public void m_91152_(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, width, height);
    }

    public void popGuiLayer() {
        m_91152_(null);
    }

    public void execute(Runnable task) {
        // Always queued here; Minecraft runs the task at once when called on the client thread
        // outside another task.
        tasks.add(task);
    }

    /** Runs the work queued with execute, as the client thread does each tick. */
    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }

    public ToastComponent m_91300_() {
        return toasts;
    }

    /** A key goes to the open screen, else to the tracked mappings of that key. */
    public void keyPress(int key) {
        if (screen != null) {
            screen.keyPressed(key);
        } else {
            for (KeyMapping mapping : keyMappings) if (mapping.key == key) mapping.clicks++;
        }
    }
}
