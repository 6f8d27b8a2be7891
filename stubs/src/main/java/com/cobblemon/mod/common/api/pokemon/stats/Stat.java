// Stand-in: Cobblemon 1.7.
package com.cobblemon.mod.common.api.pokemon.stats;

public interface Stat {
}
