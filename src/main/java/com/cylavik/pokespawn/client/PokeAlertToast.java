package com.cylavik.pokespawn.client;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.toasts.Toast;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

/**
 * Toast custom ancho (160x32) con fondo semitransparente oscuro, titulo blanco,
 * descripcion gris y el icono posable del Pokemon en una caja transparente
 * a la izquierda.
 */
public final class PokeAlertToast implements Toast {
    private static final int WIDTH = 160;
    private static final int HEIGHT = 32;
    private static final int ICON_PAD = 3;
    private static final int ICON_BOX = HEIGHT - ICON_PAD * 2; // 26
    private static final long DURATION_MS = 5000L;

    /**
     * The token is unique per instance, so no two alerts share one.
     */
    private final Object token = new Object();
    private final Component title;
    private final Component description;
    private final ResourceLocation speciesId;
    private final boolean shiny;

    public PokeAlertToast(Component title, Component description, ResourceLocation speciesId, boolean shiny) {
        this.title = title;
        this.description = description;
        this.speciesId = speciesId;
        this.shiny = shiny;
    }

    @Override
    public int width() {
        return WIDTH;
    }

    @Override
    public int height() {
        return HEIGHT;
    }

    @Override
    public Object getToken() {
        return token;
    }

    @Override
    public Visibility render(GuiGraphics graphics, ToastComponent toastComponent, long timeSinceLastVisible) {
        // Fondo semitransparente (~90% opaco) con borde sutil; deja ver el mundo detras.
        graphics.fill(0, 0, WIDTH, HEIGHT, 0xE6101018);
        graphics.fill(0, 0, WIDTH, 1, 0xFF3A3A55);
        graphics.fill(0, HEIGHT - 1, WIDTH, HEIGHT, 0xFF3A3A55);
        graphics.fill(0, 0, 1, HEIGHT, 0xFF3A3A55);
        graphics.fill(WIDTH - 1, 0, WIDTH, HEIGHT, 0xFF3A3A55);

        // Caja del icono recortada con scissor para que jamas se salga del toast.
        Matrix4f mat = graphics.pose().last().pose();
        // Scissor takes screen coordinates while fill is pose-relative, so the toast's offset is
        // read from the matrix translation. Only translation is taken into account.
        int ax = (int) mat.m30();
        int ay = (int) mat.m31();
        graphics.enableScissor(ax + ICON_PAD, ay + ICON_PAD,
                ax + ICON_PAD + ICON_BOX, ay + ICON_PAD + ICON_BOX);
        // The icon is centred at x = 16 (half of HEIGHT), with its box top at ICON_PAD = 3.
        boolean drawn = PokemonIcon.draw(graphics, speciesId, shiny, HEIGHT / 2f, ICON_PAD);
        graphics.disableScissor();

        // With an icon, text starts at 3*2 + 26 + 1 = 33. Without one, it starts at 8.
        int textX = drawn ? (ICON_PAD * 2 + ICON_BOX + 1) : 8;
        Font font = toastComponent.getMinecraft().font;
        // Titulo en la linea 1, descripcion en la linea 2.
        graphics.drawString(font, trim(font, title, WIDTH - textX - 4), textX, 7, 0xFFFFFFFF, false);
        graphics.drawString(font, trim(font, description, WIDTH - textX - 4), textX, 18, 0xFFB0B0C0, false);

        // Lifetime scales with the notification time option. At a multiplier of 1.0 the toast
        // hides after 5000 ms.
        long visible = (long) (DURATION_MS * toastComponent.getNotificationDisplayTimeMultiplier());
        return timeSinceLastVisible >= visible ? Visibility.HIDE : Visibility.SHOW;
    }

    /** Recorta al ancho maximo, conservando el estilo del texto. */
    private static Component trim(Font font, Component text, int maxWidth) {
        // Only the first wrapped line is kept, with no ellipsis.
        if (font.width(text) <= maxWidth) return text;
        List<FormattedText> split = font.getSplitter().splitLines(text, maxWidth, text.getStyle());
        if (split.isEmpty()) return text;
        String first = split.get(0).getString();
        return Component.literal(first).setStyle(text.getStyle());
    }
}
