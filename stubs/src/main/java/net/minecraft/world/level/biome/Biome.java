// Stand-in: Minecraft 1.21.1.
package net.minecraft.world.level.biome;

public final class Biome {
}
