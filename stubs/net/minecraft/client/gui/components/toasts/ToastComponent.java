// Stand-in for Minecraft's ToastComponent: holds the shown toasts as text, one per id.
package net.minecraft.client.gui.components.toasts;

import java.util.LinkedHashMap;
import java.util.Map;

public class ToastComponent {
    /**
     * Kept until replaced here; Minecraft's toasts leave the screen after a few seconds.
     */
    public final Map<SystemToast.SystemToastIds, String> toasts = new LinkedHashMap<>();
}
