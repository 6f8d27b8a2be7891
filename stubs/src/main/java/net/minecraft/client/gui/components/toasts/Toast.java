// Stand-in: Minecraft 1.21.1.
package net.minecraft.client.gui.components.toasts;

import net.minecraft.client.gui.GuiGraphics;

public interface Toast {
    Visibility render(GuiGraphics graphics, ToastComponent toastComponent, long timeSinceLastVisible);

    Object getToken();

    int width();

    int height();

    enum Visibility {
        SHOW, HIDE
    }
}
