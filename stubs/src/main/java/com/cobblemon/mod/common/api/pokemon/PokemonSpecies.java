// Stand-in: Cobblemon 1.7.
package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.pokemon.Species;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;

/** Stand-in data: a few species with their real labels. */
public final class PokemonSpecies {
    /**
     * Only these seven species exist; other names give null.
     */
    private static final Map<String, Species> SPECIES = new LinkedHashMap<>();

    static {
        add("Pikachu", "gen1");
        add("Magikarp", "gen1");
        add("Bulbasaur", "gen1", "starter");
        add("Mewtwo", "gen1", "legendary");
        add("Mew", "gen1", "mythical");
        add("Nihilego", "gen7", "ultra_beast");
        add("Great Tusk", "gen9", "paradox");
    }

    private static void add(String name, String... labels) {
        String id = name.toLowerCase(Locale.ROOT).replace(" ", "");
        SPECIES.put(id, new Species(name, ResourceLocation.fromNamespaceAndPath("cobblemon", id), Set.of(labels)));
    }

    public static Species getByName(String name) { return SPECIES.get(name.toLowerCase(Locale.ROOT)); }

    public static Species getByIdentifier(ResourceLocation id) {
        return "cobblemon".equals(id.getNamespace()) ? SPECIES.get(id.getPath()) : null;
    }
}
