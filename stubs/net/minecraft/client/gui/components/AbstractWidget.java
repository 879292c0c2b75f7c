// Stand-in for Minecraft's AbstractWidget: the bounds, text, tooltip and active flag that the
// stand-in widgets share.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    protected int x;
    protected int y;
    protected final int width;
    protected final int height;
    protected Component message;
    Tooltip tooltip;
    public boolean f_93623_ = true;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void m_252865_(int x) {
        this.x = x;
    }

    public void m_253211_(int y) {
        this.y = y;
    }

    public void m_93666_(Component message) {
        this.message = message;
    }

    /**
     * The hit test checks only the bounds, unlike Minecraft's, which also requires the widget to
     * be active and visible.
     */
    public boolean m_5953_(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        draw(graphics);
        if (tooltip != null && m_5953_(mouseX, mouseY)) graphics.tooltip(tooltip.text.getString());
    }

    protected abstract void draw(GuiGraphics graphics);

    public void onClick() {
    }

    public void keyPressed(int key) {
    }

    public void charTyped(char c) {
    }
}
