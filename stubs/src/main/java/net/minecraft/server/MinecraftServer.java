// Stand-in: Minecraft 1.21.1.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class MinecraftServer {
    /**
     * Only the three vanilla dimensions are ever put here, so getLevel of any other key gives
     * null.
     */
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();

    /** The stand-in world: the three vanilla dimensions; saved data under {@code worldDir/data}. */
    public MinecraftServer(Path worldDir) {
        // Each dimension gets one fixed biome (plains, nether_wastes, the_end) instead of
        // generated terrain.
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD, ResourceLocation.withDefaultNamespace("plains"),
                new DimensionDataStorage(worldDir.resolve("data"))));
        // The nether and end get no data storage, so their getDataStorage() returns null; in the
        // game every dimension has its own storage.
        levels.put(Level.NETHER, new ServerLevel(this, Level.NETHER,
                ResourceLocation.withDefaultNamespace("nether_wastes"), null));
        levels.put(Level.END, new ServerLevel(this, Level.END, ResourceLocation.withDefaultNamespace("the_end"), null));
    }

    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
    public ServerLevel getLevel(ResourceKey<Level> dimension) { return levels.get(dimension); }
    public PlayerList getPlayerList() { return playerList; }
}
