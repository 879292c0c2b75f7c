// Stand-in for Minecraft's Component: literal or translatable text; a translatable one resolves
// through the loaded lang files and shows its key when absent.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

public interface Component {
    /** The loaded lang entries, key to text. */
    Map<String, String> LANG = new HashMap<>();

    String getString();

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, false);
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, true);
    }

    static MutableComponent m_237119_() {
        return m_237113_("");
    }
}
