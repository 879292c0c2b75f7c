/*
 * Puts a string on the clipboard through the client, then shows a system toast. A null title or
 * null message falls back to its own fixed default text.
 */
package me.dalnelix.custom;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.toasts.SystemToast;
import net.minecraft.network.chat.Component;

public class CustomMethods {

    public static void copyToClipboardWithToast(String text, String toastTitle, String toastMessage) {
        // Copy the text to the clipboard
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.f_91068_.m_90911_(text); // Copies the text to the system clipboard
    
        // Each argument is checked on its own, so a caller can override only the title and leave
        // the message at its default.
        Component titleComponent = Component.m_237113_(toastTitle != null ? toastTitle : "Text Copied");
        Component messageComponent = Component.m_237113_(toastMessage != null ? toastMessage : "The text has been copied to your clipboard");
    
        // Show a toast notification
        SystemToast.m_94855_(minecraft.m_91300_(),
                SystemToast.SystemToastIds.TUTORIAL_HINT,
                titleComponent,
                messageComponent);
    }

}
