// Stand-in for Minecraft's EditBox: a one-line text field that takes typed characters and Backspace.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void m_94144_(String value) {
        this.value = value;
    }

    public String m_94155_() {
        return value;
    }

    @Override
    public void charTyped(char c) {
        // Appends without limit, unlike Minecraft's field, which stops at 32 characters by
        // default.
        value += c;
    }

    @Override
    public void keyPressed(int key) {
        if (key == 259 && !value.isEmpty()) value = value.substring(0, value.length() - 1);
    }

    @Override
    protected void draw(GuiGraphics graphics) {
        graphics.m_280430_(font, Component.m_237113_(value), x + 4, y + (height - 8) / 2, 0xE0E0E0);
    }
}
