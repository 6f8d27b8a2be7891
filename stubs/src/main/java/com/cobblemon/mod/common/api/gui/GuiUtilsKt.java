// Stand-in: Cobblemon 1.7.
package com.cobblemon.mod.common.api.gui;

import com.cobblemon.mod.common.client.render.models.blockbench.FloatingState;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;

public final class GuiUtilsKt {
    /** Draws nothing: records each portrait as "portrait <species> [aspects]". */
    public static final List<String> DRAWN = new ArrayList<>();
    /** Species whose model is not loaded: drawing one throws, as a missing model does in the game. */
    public static final Set<ResourceLocation> MISSING_MODELS = new HashSet<>();

    public static void drawPosablePortrait(ResourceLocation identifier, PoseStack matrixStack, FloatingState state,
            float partialTicks) {
        if (MISSING_MODELS.contains(identifier)) throw new IllegalStateException("No model for " + identifier);
        DRAWN.add("portrait " + identifier + " " + state.getCurrentAspects());
    }
}
