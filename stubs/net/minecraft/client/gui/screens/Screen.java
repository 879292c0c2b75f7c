// Stand-in for Minecraft's Screen: keeps the widgets added to it, draws them, and hands them clicks,
// keys and typed characters; Esc closes it.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected int f_96543_;
    protected int f_96544_;
    protected Font f_96547_;
    private final List<AbstractWidget> widgets = new ArrayList<>();
    private AbstractWidget focused;
    private boolean initialized;

    protected Screen(Component title) {
    }

    /** Called when the screen is shown: inits it the first time, repositions it after that. */
    public void init(Minecraft minecraft, int width, int height) {
        f_96547_ = minecraft.font;
        f_96543_ = width;
        f_96544_ = height;
        if (initialized) {
            m_267719_();
        } else {
            initialized = true;
            m_7856_();
        }
    }

    protected void m_7856_() {
    }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : widgets) widget.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    public void m_280273_(GuiGraphics graphics) {
    }

    public boolean m_7043_() {
        return true;
    }

    protected void m_267719_() {
        m_232761_();
    }

    protected void m_232761_() {
        widgets.clear();
        focused = null;
        m_7856_();
    }

    public void m_6574_(Minecraft minecraft, int width, int height) {
        f_96543_ = width;
        f_96544_ = height;
        m_267719_();
    }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (AbstractWidget widget : widgets) {
            if (widget.f_93623_ && widget.m_5953_(mouseX, mouseY)) {
                focused = widget;
                widget.onClick();
                return true;
            }
        }
        return false;
    }

    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // The wheel reaches no widget here, unlike Minecraft, which passes it on to the child
        // under the pointer.
        return false;
    }

    public void keyPressed(int key) {
        // Esc closes the screen unconditionally, unlike Minecraft, where a screen can opt out of
        // closing on Esc.
        if (key == 256) {
            Minecraft.m_91087_().m_91152_(null);
        } else if (focused != null) {
            focused.keyPressed(key);
        }
    }

    public void charTyped(char c) {
        if (focused != null) focused.charTyped(c);
    }
}
