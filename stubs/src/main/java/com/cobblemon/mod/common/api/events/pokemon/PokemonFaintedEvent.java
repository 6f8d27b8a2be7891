// Stand-in: Cobblemon 1.7.
package com.cobblemon.mod.common.api.events.pokemon;

import com.cobblemon.mod.common.pokemon.Pokemon;

public record PokemonFaintedEvent(Pokemon getPokemon, int getFaintedTimer) {
}
