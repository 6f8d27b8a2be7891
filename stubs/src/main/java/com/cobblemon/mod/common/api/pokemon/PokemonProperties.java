// Stand-in: Cobblemon 1.7.
package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.pokemon.IVs;
import com.cobblemon.mod.common.pokemon.Pokemon;

public class PokemonProperties {
    private String species;
    private Boolean shiny;

    public void setSpecies(String species) { this.species = species; }
    public void setShiny(Boolean shiny) { this.shiny = shiny; }

    public Pokemon create() {
        // Every IV reads 0 here; Cobblemon's create() gives random IVs.
        return new Pokemon(PokemonSpecies.getByName(species), Boolean.TRUE.equals(shiny), 1, new IVs());
    }
}
