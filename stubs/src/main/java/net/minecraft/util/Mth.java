// Stand-in: Minecraft 1.21.1.
package net.minecraft.util;

/**
 * Only the int clamp exists here, out of the game's many helpers.
 */
public final class Mth {
    public static int clamp(int value, int min, int max) { return Math.min(Math.max(value, min), max); }
}
