package com.cylavik.pokespawn.core;

import java.util.EnumSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Datos de un Pokémon relevantes para formatear el mensaje.
 *
 * @param rarities un Pokémon puede ser a la vez shiny + mítico + IVs perfectos, etc.
 */
public record PokemonSnapshot(
        EventType event,
        ResourceLocation speciesId,
        String speciesName,
        Component displayName,
        boolean shiny,
        int level,
        int perfectIvCount,
        Set<Rarity> rarities,
        @Nullable String formName,
        ResourceKey<Level> dimension,
        @Nullable ResourceLocation biomeId,
        BlockPos pos,
        @Nullable String ownerName,
        @Nullable UUID ownerId) {

    /** {@code true} si el Pokémon cumple al menos una condición que amerite aviso. */
    public boolean isSpecial() {
        // Being special depends only on the rarity set. The event and level play no part.
        return !rarities.isEmpty();
    }

    /** Rareza más destacada según el orden de declaración (la primera que el Pokémon tenga). */
    @Nullable
    public Rarity highest() {
        // Relies on the declaration order of Rarity: shiny plus mythical returns MYTHICAL. Returns
        // null when the set is empty.
        for (Rarity r : Rarity.values()) {
            if (rarities.contains(r)) {
                return r;
            }
        }
        return null;
    }

    public boolean has(Rarity rarity) {
        return rarities.contains(rarity);
    }

    /** Copia con un evento (y por tanto clave de idioma) distinto, p. ej. al detectar un despawn. */
    public PokemonSnapshot withEvent(EventType newEvent) {
        // EnumSet.copyOf would throw on an empty set that is not an EnumSet, so noneOf plus addAll
        // is used. The new snapshot also gets its own set rather than sharing the original's.
        EnumSet<Rarity> copy = EnumSet.noneOf(Rarity.class);
        copy.addAll(rarities);
        return new PokemonSnapshot(newEvent, speciesId, speciesName, displayName, shiny, level, perfectIvCount,
                copy, formName, dimension, biomeId, pos, ownerName, ownerId);
    }

    // Accesores anotados @Nullable.
    @Nullable
    public String formName() {
        return formName;
    }

    @Nullable
    public ResourceLocation biomeId() {
        return biomeId;
    }

    @Nullable
    public String ownerName() {
        return ownerName;
    }

    @Nullable
    public UUID ownerId() {
        return ownerId;
    }
}
