// Stand-in: Minecraft 1.21.1.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, ResourceLocation biome,
            DimensionDataStorage dataStorage) {
        // Always server-side and built from a single biome; the game's constructor takes
        // world-generation arguments instead.
        super(dimension, false, biome);
        this.server = server;
        this.dataStorage = dataStorage;
    }

    public MinecraftServer getServer() { return server; }
    /**
     * Null for the nether and end as MinecraftServer builds them here; the game never returns
     * null.
     */
    public DimensionDataStorage getDataStorage() { return dataStorage; }
}
