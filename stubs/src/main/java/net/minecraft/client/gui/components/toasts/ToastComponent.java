// Stand-in: Minecraft 1.21.1.
package net.minecraft.client.gui.components.toasts;

import com.cobblemon.mod.common.api.gui.GuiUtilsKt;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import standin.Game;

/** Shows a toast by rendering its first frame: the strings and portraits drawn are what the player sees. */
public class ToastComponent {
    private final Minecraft minecraft;

    public ToastComponent(Minecraft minecraft) { this.minecraft = minecraft; }

    /**
     * Shows the toast at once, with no queue or slot limit as in Minecraft.
     */
    public void addToast(Toast toast) {
        GuiUtilsKt.DRAWN.clear();
        GuiGraphics graphics = new GuiGraphics();
        toast.render(graphics, this, 0L);
        List<String> parts = new ArrayList<>();
        graphics.rows.values().forEach(parts::addAll);
        parts.addAll(GuiUtilsKt.DRAWN);
        Game.seeLocal("toast", Component.literal(String.join(" | ", parts)));
    }

    public Minecraft getMinecraft() { return minecraft; }

    public double getNotificationDisplayTimeMultiplier() { return 1.0; }
}
