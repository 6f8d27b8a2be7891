// Stand-in: Cobblemon 1.7.
package com.cobblemon.mod.common.api.pokemon.stats;

import java.util.EnumSet;
import java.util.Set;

public enum Stats implements Stat {
    HP, ATTACK, DEFENCE, SPECIAL_ATTACK, SPECIAL_DEFENCE, SPEED, EVASION, ACCURACY;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        /** The six stats that have IVs (not the battle-only ones). */
        public Set<Stat> getPERMANENT() { return Set.copyOf(EnumSet.range(HP, SPEED)); }
    }
}
