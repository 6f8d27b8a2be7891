// Stand-in: Minecraft 1.21.1.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;

public class StringSplitter {
    public List<FormattedText> splitLines(FormattedText text, int maxWidth, Style style) {
        String s = text.getString();
        // Cuts after every fixed count of glyphs, not at spaces as Minecraft does.
        int per = Math.max(1, maxWidth / Font.GLYPH);
        List<FormattedText> lines = new ArrayList<>();
        for (int i = 0; i < s.length(); i += per) {
            String line = s.substring(i, Math.min(s.length(), i + per));
            lines.add(() -> line);
        }
        return lines;
    }
}
