// Stand-in: Minecraft 1.21.1.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

public class Level {
    public static final ResourceKey<Level> OVERWORLD = key("overworld");
    public static final ResourceKey<Level> NETHER = key("the_nether");
    public static final ResourceKey<Level> END = key("the_end");

    /** Stand-in terrain: one biome for the whole dimension, except where the stand-in game set another. */
    public final Map<BlockPos, ResourceLocation> biomes = new HashMap<>();
    private final ResourceLocation defaultBiome;
    private final ResourceKey<Level> dimension;
    private final boolean clientSide;

    /**
     * Takes the dimension, side and a default biome directly, unlike the game's world-generation
     * constructor.
     */
    public Level(ResourceKey<Level> dimension, boolean clientSide, ResourceLocation defaultBiome) {
        this.dimension = dimension;
        this.clientSide = clientSide;
        this.defaultBiome = defaultBiome;
    }

    private static ResourceKey<Level> key(String path) {
        return ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace(path));
    }

    public ResourceKey<Level> dimension() { return dimension; }
    public boolean isClientSide() { return clientSide; }

    /**
     * Each call builds a fresh direct holder around a new empty Biome, keyed by the position's
     * biome or the default, while the game returns the registered biome's holder. Only an exact
     * BlockPos entry overrides, so a biome set at (0,64,0) is not seen at (0,65,0).
     */
    public Holder<Biome> getBiome(BlockPos pos) {
        return new Holder.Direct<>(new Biome(), ResourceKey.create(Registries.BIOME, biomes.getOrDefault(pos, defaultBiome)));
    }
}
