// Stand-in: Cobblemon 1.7.
package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.pokemon.IVs;
import com.cobblemon.mod.common.pokemon.Pokemon;

public class PokemonProperties {
    private String species;
    private Boolean shiny;
    private Integer level;

    public void setSpecies(String species) { this.species = species; }
    public void setShiny(Boolean shiny) { this.shiny = shiny; }
    public void setLevel(Integer level) { this.level = level; }

    public Pokemon create() {
        return new Pokemon(PokemonSpecies.getByName(species), Boolean.TRUE.equals(shiny), level == null ? 1 : level, new IVs());
    }
}
