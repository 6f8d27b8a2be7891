package com.cylavik.pokespawn.integration;

import com.cylavik.pokespawn.config.PokeSpawnConfig;
import com.cylavik.pokespawn.core.EventType;
import com.cylavik.pokespawn.core.PokemonSnapshot;
import com.cylavik.pokespawn.notify.NotificationService;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;

/**
 * Sigue a los Pokémon salvajes especiales ya anunciados y avisa (DESPAWNED) cuando salen del
 * mundo por despawn; no cuando se capturan, se debilitan o solo se descarga su chunk.
 */
public final class DespawnTracker {

    /**
     * Insertion order means despawns found in the same tick go out in the order they were tracked.
     */
    private static final Map<PokemonEntity, PokemonSnapshot> TRACKED = new LinkedHashMap<>();

    private DespawnTracker() {
    }

    static void track(PokemonEntity entity, PokemonSnapshot snap) {
        TRACKED.put(entity, snap);
    }

    /** Capturado o debilitado: su salida del mundo ya no es un despawn. */
    static void forget(Pokemon pokemon) {
        // This matches by Pokemon identity because capture and faint events carry the Pokemon, not
        // its entity.
        TRACKED.keySet().removeIf(e -> e.getPokemon() == pokemon);
    }

    public static void tick(MinecraftServer server) {
        Iterator<Map.Entry<PokemonEntity, PokemonSnapshot>> it = TRACKED.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<PokemonEntity, PokemonSnapshot> e = it.next();
            // Entities still in the world stay tracked.
            if (!e.getKey().isRemoved()) {
                continue;
            }
            // A removed entity is dropped whatever the reason, so each tracked entity alerts at
            // most once.
            it.remove();
            // El despawn de Minecraft descarta la entidad (DISCARDED); descargar el chunk no.
            if (e.getKey().getRemovalReason() == Entity.RemovalReason.DISCARDED && PokeSpawnConfig.trackDespawns()) {
                // The snapshot taken at spawn is reused, with only its event changed.
                NotificationService.dispatch(server, e.getValue().withEvent(EventType.DESPAWNED));
            }
        }
    }

    /**
     * This drops every tracked entity without sending any alert.
     */
    public static void clear() {
        TRACKED.clear();
    }
}
