/*
 * Subscribes to Cobblemon events, turns each one into a snapshot through SnapshotFactory and hands
 * it to NotificationService.dispatch. A wild spawn is not announced right away: it waits in
 * PENDING, because fishing and Poké Snack spawns also fire the spawn event. Their post events
 * claim the entity, remove it from PENDING and announce it under their own event type. At the end
 * of each server tick, every queued spawn that was not claimed or canceled is announced as
 * SPAWNED. Special wild snapshots go to DespawnTracker, and capture or faint removes them from it.
 * Each call to register adds another full set of listeners.
 */
package com.cylavik.pokespawn.integration;

import com.cylavik.pokespawn.core.EventType;
import com.cylavik.pokespawn.core.PokemonSnapshot;
import com.cylavik.pokespawn.notify.NotificationService;
import com.cobblemon.mod.common.api.Priority;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.entity.SpawnEvent;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import dev.architectury.event.events.common.TickEvent;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

/**
 * Suscripción a los eventos de Cobblemon: cada uno se convierte en snapshot y pasa por
 * {@link NotificationService#dispatch}. La pesca y el Poké Snack también disparan el evento de
 * spawn, así que un spawn queda pendiente hasta el final del tick: si nadie lo reclamó, es SPAWNED.
 */
public final class CobblemonHooks {

    /** Spawns de este tick todavía sin anunciar. */
    private static final List<SpawnEvent<PokemonEntity>> PENDING = new ArrayList<>();

    private CobblemonHooks() {
    }

    public static void register() {
        // Only queue the spawn here: a later listener may still cancel it, and a fishing or snack
        // post event in the same tick may claim it.
        CobblemonEvents.POKEMON_ENTITY_SPAWN.subscribe(Priority.NORMAL, e -> {
            PENDING.add(e);
            return Unit.INSTANCE;
        });
        // announceSpawn also drops this entity from PENDING, so the end-of-tick pass does not
        // announce it a second time as SPAWNED.
        CobblemonEvents.BOBBER_SPAWN_POKEMON_POST.subscribe(Priority.NORMAL, e -> {
            announceSpawn(e.getPokemon(), EventType.FISHED);
            return Unit.INSTANCE;
        });
        CobblemonEvents.POKE_SNACK_SPAWN_POKEMON_POST.subscribe(Priority.NORMAL, e -> {
            announceSpawn(e.getPokemonEntity(), EventType.SNACKED);
            return Unit.INSTANCE;
        });
        // Forget the Pokémon before announcing, so that when its entity leaves the world the
        // tracker does not report a despawn. The player is both the position and the owner.
        CobblemonEvents.POKEMON_CAPTURED.subscribe(Priority.NORMAL, e -> {
            DespawnTracker.forget(e.getPokemon());
            announce(EventType.CAPTURED, e.getPokemon(), e.getPlayer(), e.getPlayer());
            return Unit.INSTANCE;
        });
        // The position comes from the Pokémon's own entity. If it has none, announce returns null
        // and nothing is sent.
        CobblemonEvents.POKEMON_FAINTED.subscribe(Priority.NORMAL, e -> {
            DespawnTracker.forget(e.getPokemon());
            announce(EventType.FAINTED, e.getPokemon(), e.getPokemon().getEntity(), null);
            return Unit.INSTANCE;
        });
        CobblemonEvents.FOSSIL_REVIVED.subscribe(Priority.NORMAL, e -> {
            announce(EventType.FOSSIL_REVIVED, e.getPokemon(), e.getPlayer(), e.getPlayer());
            return Unit.INSTANCE;
        });
        CobblemonEvents.HATCH_EGG_POST.subscribe(Priority.NORMAL, e -> {
            // The hatched Pokémon has no entity here, so the player's position and name are used.
            announce(EventType.HATCHED, e.getEgg().create(), e.getPlayer(), e.getPlayer());
            return Unit.INSTANCE;
        });
        // Copy PENDING and clear it before the loop, because announceSpawn calls PENDING.removeIf.
        // Removing entries from the list while iterating over it would throw a
        // ConcurrentModificationException.
        TickEvent.SERVER_POST.register(server -> {
            List<SpawnEvent<PokemonEntity>> due = new ArrayList<>(PENDING);
            PENDING.clear();
            for (SpawnEvent<PokemonEntity> e : due) {
                if (!e.isCanceled()) {
                    announceSpawn(e.getEntity(), EventType.SPAWNED);
                }
            }
        });
    }

    /** Anuncia un spawn salvaje una sola vez y, si es especial, lo sigue por si hace despawn. */
    private static void announceSpawn(PokemonEntity entity, EventType event) {
        // The match is by identity, so only this entity's queued event is dropped.
        PENDING.removeIf(e -> e.getEntity() == entity);
        // An owned Pokémon is not announced and gets a null snapshot. A Pokémon whose entity is
        // not in a ServerLevel also gets null.
        PokemonSnapshot snap = entity.getPokemon().isWild() ? announce(event, entity.getPokemon(), entity, null) : null;
        // Only special snapshots are tracked, so a plain spawn can never produce a DESPAWNED
        // alert.
        if (snap != null && snap.isSpecial()) {
            DespawnTracker.track(entity, snap);
        }
    }

    @Nullable
    private static PokemonSnapshot announce(EventType event, Pokemon pokemon, @Nullable Entity where,
            @Nullable ServerPlayer owner) {
        // There is nothing to dispatch without an entity or outside a server level. The pattern
        // also binds the level used for getServer.
        if (where == null || !(where.level() instanceof ServerLevel level)) {
            return null;
        }
        PokemonSnapshot snap = SnapshotFactory.create(event, pokemon, where, owner);
        NotificationService.dispatch(level.getServer(), snap);
        return snap;
    }
}
