// Stand-in: Cobblemon 1.7.
package com.cobblemon.mod.common.api.gui;

import com.cobblemon.mod.common.client.render.models.blockbench.FloatingState;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

public final class GuiUtilsKt {
    /** Draws nothing: records each portrait as "portrait <species> [aspects]". */
    public static final List<String> DRAWN = new ArrayList<>();

    public static void drawPosablePortrait(ResourceLocation identifier, PoseStack matrixStack, FloatingState state,
            float partialTicks) {
        DRAWN.add("portrait " + identifier + " " + state.getCurrentAspects());
    }
}
