// Stand-in: Cobblemon 1.7.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import java.util.UUID;

public class Pokemon {
    private final UUID uuid = UUID.randomUUID();
    private final Species species;
    private final boolean shiny;
    private final int level;
    private final IVs ivs;
    private PokemonEntity entity;

    public Pokemon(Species species, boolean shiny, int level, IVs ivs) {
        this.species = species;
        this.shiny = shiny;
        this.level = level;
        this.ivs = ivs;
    }

    public UUID getUuid() { return uuid; }
    public Species getSpecies() { return species; }
    /**
     * Always a new form named Normal here; Cobblemon returns the Pokemon's own form.
     */
    public FormData getForm() { return new FormData("Normal"); }
    public boolean getShiny() { return shiny; }
    public int getLevel() { return level; }
    public IVs getIvs() { return ivs; }
    public PokemonEntity getEntity() { return entity; }
    public void setEntity(PokemonEntity entity) { this.entity = entity; }

    /** The stand-in keeps no party or PC: every Pokemon that it makes is wild. */
    public boolean isWild() { return true; }
}
