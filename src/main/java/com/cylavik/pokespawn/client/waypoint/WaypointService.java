package com.cylavik.pokespawn.client.waypoint;

import com.cylavik.pokespawn.PokeSpawn;
import com.cylavik.pokespawn.config.PokeSpawnClientConfig;

import dev.architectury.platform.Platform;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

/**
 * Crea un waypoint para que el jugador pueda marcar el Pokémon en el minimapa.
 * Prioriza JourneyMap (vía su API en {@link JourneyMapWaypoints}) y cae a Xaero
 * inyectando su marcador de chat como respaldo.
 */
public final class WaypointService {

    /** Paleta (índice estable). El orden define el índice que guarda el config. */
    private static final int[] PALETTE = {
            0xFFFFFF, 0xFFA500, 0xFF00FF, 0x55FFFF, 0xFFFF00, 0x00FF00, 0xFFC0CB, 0x555555,
            0xAAAAAA, 0x00AAAA, 0xAA00AA, 0x5555FF, 0xFFAA00, 0x00AA00, 0xFF5555, 0x000000
    };

    private WaypointService() {}

    /**
     * Does nothing when waypoints are disabled in the client config. Otherwise it tries JourneyMap
     * first and Xaero second, so at most one minimap receives the waypoint.
     */
    public static void create(String name, BlockPos pos, ResourceLocation dimensionId) {
        if (!PokeSpawnClientConfig.waypointsEnabled()) {
            return;
        }
        try {
            ResourceKey<Level> dimension = ResourceKey.create(Registries.DIMENSION, dimensionId);
            // floorMod keeps any configured index inside the palette, including negative or
            // oversized values. For example, -1 maps to 15 and 17 maps to 1.
            int idx = Math.floorMod(PokeSpawnClientConfig.waypointColor(), PALETTE.length);
            int rgb = PALETTE[idx];
            // A duration of 0 seconds means the waypoint is persistent. Any other value makes it
            // non-persistent.
            boolean persistent = PokeSpawnClientConfig.waypointSeconds() == 0;

            // 1) JourneyMap vía su API (solo si la API quedó operativa en initialize).
            if (Platform.isModLoaded("journeymap") && JourneyMapWaypoints.create(name, pos, dimension, rgb, persistent)) {
                return;
            }
            // 2) Xaero's Minimap como respaldo.
            if (Platform.isModLoaded("xaerominimap")) {
                // Xaero receives the palette index, not the RGB value.
                XaeroWaypoints.create(name, pos, idx);
            }
        } catch (Throwable t) {
            PokeSpawn.LOGGER.debug("No se pudo crear el waypoint: {}", t.toString());
        }
    }
}
