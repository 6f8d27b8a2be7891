// Stand-in: Cobblemon 1.7.
package com.cobblemon.mod.common.api.events.fishing;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

public interface BobberSpawnPokemonEvent {
    record Post(PokemonEntity getPokemon) implements BobberSpawnPokemonEvent {
    }
}
