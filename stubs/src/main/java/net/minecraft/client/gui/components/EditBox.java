// Stand-in: Minecraft 1.21.1.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

/** Renders as its value, or its hint while empty. */
public class EditBox extends AbstractWidget {
    private String value = "";
    private Component hint;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void setHint(Component hint) { this.hint = hint; }
    public String getValue() { return value; }
    /**
     * No length limit here, unlike Minecraft's default of 32.
     */
    public void setValue(String value) { this.value = value; }

    protected String label() { return value.isEmpty() && hint != null ? hint.getString() : value; }
}
