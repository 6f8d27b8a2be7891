// Stand-in: Minecraft 1.21.1.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/** Renders as its message in brackets. */
public abstract class AbstractWidget {
    public boolean visible = true;
    public boolean active = true;
    protected int x, y, width, height;
    private Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void setY(int y) { this.y = y; }
    public int getHeight() { return height; }
    public Component getMessage() { return message; }
    public void setMessage(Component message) { this.message = message; }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Records even when visible is false, unlike Minecraft, which skips hidden widgets.
        graphics.record(y, "[" + label() + "]");
    }

    protected String label() { return message.getString(); }
}
