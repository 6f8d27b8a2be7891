// Stand-in: Minecraft 1.21.1.
package net.minecraft.client.gui;

import net.minecraft.client.StringSplitter;
import net.minecraft.network.chat.FormattedText;

/** Every glyph is {@link #GLYPH} pixels wide (5 plus spacing, as most of the game's font). */
public class Font {
    public static final int GLYPH = 6;

    private final StringSplitter splitter = new StringSplitter();

    public int width(String text) { return text.length() * GLYPH; }

    public int width(FormattedText text) { return width(text.getString()); }

    public StringSplitter getSplitter() { return splitter; }

    public String plainSubstrByWidth(String text, int maxWidth) {
        return text.substring(0, Math.min(text.length(), Math.max(0, maxWidth / GLYPH)));
    }
}
