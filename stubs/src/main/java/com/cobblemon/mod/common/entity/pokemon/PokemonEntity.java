// Stand-in: Cobblemon 1.7.
package com.cobblemon.mod.common.entity.pokemon;

import com.cobblemon.mod.common.api.spawning.SpawnCause;
import com.cobblemon.mod.common.pokemon.Pokemon;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public class PokemonEntity extends Entity {
    private final Pokemon pokemon;
    private final SpawnCause spawnCause;

    public PokemonEntity(ServerLevel level, BlockPos pos, Pokemon pokemon, SpawnCause spawnCause) {
        super(level, pos, UUID.randomUUID());
        this.pokemon = pokemon;
        this.spawnCause = spawnCause;
        pokemon.setEntity(this);
    }

    public Pokemon getPokemon() { return pokemon; }
    public SpawnCause getSpawnCause() { return spawnCause; }
}
