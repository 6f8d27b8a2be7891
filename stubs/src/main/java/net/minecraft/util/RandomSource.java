// Stand-in: Minecraft 1.21.1.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    long nextLong();

    /**
     * Backed by java.util.Random, so its numbers differ from the game's random source.
     */
    static RandomSource create() { return new Random()::nextLong; }
}
