// Stand-in: Minecraft 1.21.1.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/**
 * Holds only color, click and hover, unlike Minecraft's Style.
 */
public record Style(ChatFormatting getColor, ClickEvent getClickEvent, HoverEvent getHoverEvent) {
    public static final Style EMPTY = new Style(null, null, null);

    public Style withColor(ChatFormatting color) { return new Style(color, getClickEvent, getHoverEvent); }

    public Style withClickEvent(ClickEvent event) { return new Style(getColor, event, getHoverEvent); }

    public Style withHoverEvent(HoverEvent event) { return new Style(getColor, getClickEvent, event); }
}
