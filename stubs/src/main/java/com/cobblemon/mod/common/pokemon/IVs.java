// Stand-in: Cobblemon 1.7.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.pokemon.stats.Stat;
import java.util.HashMap;
import java.util.Map;

public class IVs {
    public static final int MAX_VALUE = 31;

    private final Map<Stat, Integer> values = new HashMap<>();

    public int getOrDefault(Stat stat) { return values.getOrDefault(stat, 0); }

    public void set(Stat stat, int value) { values.put(stat, value); }
}
