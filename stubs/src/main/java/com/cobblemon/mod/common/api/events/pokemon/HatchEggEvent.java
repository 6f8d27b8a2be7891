// Stand-in: Cobblemon 1.7.
package com.cobblemon.mod.common.api.events.pokemon;

import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import net.minecraft.server.level.ServerPlayer;

public interface HatchEggEvent {
    record Post(PokemonProperties getEgg, ServerPlayer getPlayer) implements HatchEggEvent {
    }
}
