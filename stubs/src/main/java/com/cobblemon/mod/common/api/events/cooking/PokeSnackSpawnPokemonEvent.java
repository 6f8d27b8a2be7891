// Stand-in: Cobblemon 1.7.
package com.cobblemon.mod.common.api.events.cooking;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

public interface PokeSnackSpawnPokemonEvent {
    record Post(PokemonEntity getPokemonEntity) implements PokeSnackSpawnPokemonEvent {
    }
}
