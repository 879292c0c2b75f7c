// Stand-in for Minecraft's MultiLineEditBox: shows the lines of its value.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class MultiLineEditBox extends AbstractWidget {
    private final Font font;
    private String value = "";

    public MultiLineEditBox(Font font, int x, int y, int width, int height, Component placeholder, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void m_240159_(String value) {
        this.value = value;
    }

    @Override
    protected void draw(GuiGraphics graphics) {
        // Breaks only at newlines; Minecraft's box also wraps long lines.
        String[] lines = value.split("\n");
        for (int i = 0; i < lines.length; i++) {
            graphics.m_280430_(font, Component.m_237113_(lines[i]), x + 4, y + 4 + i * 9, 0xE0E0E0);
        }
    }
}
