package com.cylavik.pokespawn.client;

import com.cylavik.pokespawn.PokeSpawn;
import com.cobblemon.mod.common.api.gui.GuiUtilsKt;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.client.render.models.blockbench.FloatingState;
import com.cobblemon.mod.common.pokemon.Species;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Set;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

/**
 * Dibuja un Pokemon como retrato posable con la API de Cobblemon:
 * {@code GuiUtilsKt.drawPosablePortrait} con un {@code FloatingState} propio.
 * Devuelve {@code false} si la especie no existe o el dibujo falla.
 */
public final class PokemonIcon {
    /**
     * This is subtracted from boxTop to place the portrait inside the icon box.
     */
    private static final float FRAME_OFFSET_Y = 12f;

    private PokemonIcon() {}

    /**
     * @param shiny si es {@code true}, dibuja el modelo con el aspecto {@code "shiny"}.
     */
    public static boolean draw(GuiGraphics graphics, ResourceLocation speciesId, boolean shiny,
                               float centerX, float boxTop) {
        // Throwable is caught so that any missing species or rendering failure only logs at debug.
        // The caller then lays out the text without an icon.
        try {
            Species species = PokemonSpecies.getByIdentifier(speciesId);
            if (species == null) {
                return false;
            }

            // A fresh state on each draw keeps the shiny aspect from carrying over between alerts.
            FloatingState state = new FloatingState();
            state.setCurrentAspects(shiny ? Set.of("shiny") : Set.of());

            PoseStack pose = graphics.pose();
            // Popping in finally keeps the caller's pose stack balanced even if the portrait call
            // throws.
            pose.pushPose();
            try {
                pose.translate(centerX, boxTop - FRAME_OFFSET_Y, 0f);
                GuiUtilsKt.drawPosablePortrait(speciesId, pose, state, 0f);
            } finally {
                pose.popPose();
            }
            return true;
        } catch (Throwable t) {
            PokeSpawn.LOGGER.debug("No se pudo dibujar el icono de {}: {}", speciesId, t.toString());
            return false;
        }
    }
}
