package com.cylavik.pokespawn.integration;

import com.cylavik.pokespawn.config.PokeSpawnConfig;
import com.cylavik.pokespawn.core.EventType;
import com.cylavik.pokespawn.core.PokemonSnapshot;
import com.cylavik.pokespawn.core.Rarity;
import com.cobblemon.mod.common.api.pokemon.stats.Stat;
import com.cobblemon.mod.common.api.pokemon.stats.Stats;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.IVs;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

/**
 * Convierte un Pokémon de Cobblemon en {@link PokemonSnapshot}: rarezas detectadas,
 * IVs perfectos, dónde está y quién es su dueño.
 */
public final class SnapshotFactory {

    /** Rarezas que vienen de las etiquetas de la especie: sus ids coinciden con las etiquetas de Cobblemon. */
    private static final Set<Rarity> LABELED = EnumSet.of(
            Rarity.MYTHICAL, Rarity.LEGENDARY, Rarity.ULTRA_BEAST, Rarity.PARADOX, Rarity.STARTER);

    private SnapshotFactory() {
    }

    /** Rarezas de una especie (etiquetas), más SHINY y PERFECT_IVS según el umbral del config. */
    public static Set<Rarity> detectForSpecies(Species species, boolean shiny, int perfectIvCount) {
        EnumSet<Rarity> out = EnumSet.noneOf(Rarity.class);
        for (Rarity r : LABELED) {
            // Rarity ids are matched against the species label strings. out is an EnumSet, so it
            // iterates in enum order, not in LABELED order.
            if (species.getLabels().contains(r.id())) {
                out.add(r);
            }
        }
        if (shiny) {
            out.add(Rarity.SHINY);
        }
        // The count is compared with the config threshold. For example, with threshold 5, IVs
        // 31,31,31,31,31,0 count 5 and add PERFECT_IVS, while 31,31,31,31,30,0 count 4 and add
        // nothing.
        if (perfectIvCount >= PokeSpawnConfig.perfectIvThreshold()) {
            out.add(Rarity.PERFECT_IVS);
        }
        return out;
    }

    /**
     * Snapshot de {@code pokemon} para un evento, en la posición de {@code where} (su entidad o
     * el jugador). ULTRA_RARE si su entidad salió del bucket "ultra-rare", aunque ya la hayan capturado.
     */
    public static PokemonSnapshot create(EventType event, Pokemon pokemon, Entity where, @Nullable ServerPlayer owner) {
        int perfect = 0;
        // Only permanent stats whose IV equals IVs.MAX_VALUE are counted.
        for (Stat stat : Stats.Companion.getPERMANENT()) {
            if (pokemon.getIvs().getOrDefault(stat) == IVs.MAX_VALUE) {
                perfect++;
            }
        }
        Species species = pokemon.getSpecies();
        // rarities is the mutable EnumSet returned above, and ULTRA_RARE is added to it below.
        Set<Rarity> rarities = detectForSpecies(species, pokemon.getShiny(), perfect);
        // The entity is read from the Pokémon, not from where. A Pokémon with no entity therefore
        // never gets ULTRA_RARE.
        PokemonEntity entity = pokemon.getEntity();
        if (entity != null && entity.getSpawnCause() != null
                && "ultra-rare".equals(entity.getSpawnCause().getBucket().getName())) {
            rarities.add(Rarity.ULTRA_RARE);
        }
        // Position, dimension and biome all come from where, which may be the player rather than
        // the Pokémon.
        BlockPos pos = where.blockPosition();
        // The biome id is null when the biome has no key. Owner name and UUID are both null
        // without an owner.
        return new PokemonSnapshot(event, species.getResourceIdentifier(), species.getName(),
                species.getTranslatedName(), pokemon.getShiny(), pokemon.getLevel(), perfect, rarities,
                pokemon.getForm().getName(), where.level().dimension(),
                where.level().getBiome(pos).unwrapKey().map(ResourceKey::location).orElse(null), pos,
                owner != null ? owner.getGameProfile().getName() : null, owner != null ? owner.getUUID() : null);
    }

    /** Nombre del bioma por su clave de traducción, con el path como fallback. */
    public static Component biomeName(ResourceLocation biomeId) {
        // For example, minecraft:desert uses the key biome.minecraft.desert and falls back to
        // "desert".
        return Component.translatableWithFallback(biomeId.toLanguageKey("biome"), biomeId.getPath());
    }
}
