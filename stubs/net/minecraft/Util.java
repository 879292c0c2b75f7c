// Stand-in for Minecraft's Util: the background executor, whose threads don't keep the program alive.
package net.minecraft;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Util {
    /**
     * Unbounded here; Minecraft's background executor is a ForkJoinPool sized by processor count.
     */
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "Worker-Main");
        thread.setDaemon(true);
        return thread;
    });

    public static ExecutorService m_183992_() {
        return BACKGROUND;
    }
}
