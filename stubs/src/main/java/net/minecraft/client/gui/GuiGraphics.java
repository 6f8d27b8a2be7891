// Stand-in: Minecraft 1.21.1.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import net.minecraft.network.chat.Component;

/** Draws nothing: records the strings drawn, by their y, inside the scissor box when one is set. */
public class GuiGraphics {
    public final Map<Integer, List<String>> rows = new TreeMap<>();
    private final PoseStack pose = new PoseStack();
    private int scissorTop = Integer.MIN_VALUE, scissorBottom = Integer.MAX_VALUE;

    public PoseStack pose() { return pose; }

    public void fill(int x0, int y0, int x1, int y1, int color) {
    }

    /**
     * Keeps only the vertical bounds and no stack, unlike Minecraft, which nests scissor boxes.
     */
    public void enableScissor(int x0, int y0, int x1, int y1) {
        scissorTop = y0;
        scissorBottom = y1;
    }

    public void disableScissor() {
        scissorTop = Integer.MIN_VALUE;
        scissorBottom = Integer.MAX_VALUE;
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        record(y, text.getString());
        return x + font.width(text);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) { record(y, text.getString()); }

    public void record(int y, String text) {
        if (y >= scissorTop && y < scissorBottom) {
            rows.computeIfAbsent(y, k -> new ArrayList<>()).add(text);
        }
    }
}
