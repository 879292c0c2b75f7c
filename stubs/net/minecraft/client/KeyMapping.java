// Stand-in for Minecraft's KeyMapping: counts the presses of its key while the game tracks it, and
// hands them out one at a time.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    final int key;
    int clicks;

    /**
     * Name and category are dropped here; Minecraft's constructor records the mapping by name.
     */
    public KeyMapping(String name, InputConstants.Type type, int key, String category) {
        this.key = key;
    }

    public boolean m_90859_() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }
}
