// Stand-in: Cobblemon 1.7.
package com.cobblemon.mod.common.pokemon;

import java.util.Set;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;

public record Species(String getName, ResourceLocation getResourceIdentifier, Set<String> getLabels) {
    public MutableComponent getTranslatedName() {
        return Component.translatable("cobblemon.species." + getResourceIdentifier.getPath() + ".name");
    }
}
