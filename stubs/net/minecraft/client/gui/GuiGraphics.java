// Stand-in for Minecraft's GuiGraphics: records what is drawn as lines of text instead of rendering
// it; a string drawn outside the scissor is dropped.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();
    private int[] scissor;

    public void m_280430_(Font font, Component text, int x, int y, int color) {
        // Judges a string by its start point only; Minecraft clips pixels.
        if (scissor == null || x >= scissor[0] && x < scissor[2] && y >= scissor[1] && y < scissor[3]) {
            drawn.add(x + "," + y + " \"" + text.getString() + "\"");
        }
    }

    public void tooltip(String text) {
        for (String line : text.split("\n")) drawn.add("tooltip \"" + line + "\"");
    }

    public void m_280588_(int x1, int y1, int x2, int y2) {
        scissor = new int[] {x1, y1, x2, y2};
    }

    public void m_280618_() {
        scissor = null;
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        drawn.add("fill " + x1 + "," + y1 + " " + x2 + "," + y2);
    }

    public void m_280637_(int x, int y, int width, int height, int color) {
        drawn.add("outline " + x + "," + y + " " + width + "x" + height);
    }
}
