// Stand-in for Minecraft's SystemToast: adds a toast, or updates the one with the same id.
package net.minecraft.client.gui.components.toasts;

import net.minecraft.network.chat.Component;

public class SystemToast {
    public enum SystemToastIds { TUTORIAL_HINT }

    public static void m_94855_(ToastComponent toasts, SystemToastIds id, Component title, Component message) {
        // A null message throws here; Minecraft's accepts one and shows the title alone.
        toasts.toasts.put(id, title.getString() + " | " + message.getString());
    }
}
