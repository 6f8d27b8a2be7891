package com.cylavik.pokespawn.client.waypoint;

import com.cylavik.pokespawn.PokeSpawn;

import journeymap.api.v2.client.IClientAPI;
import journeymap.api.v2.common.waypoint.Waypoint;
import journeymap.api.v2.common.waypoint.WaypointFactory;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/**
 * Crea un waypoint directamente en JourneyMap mediante su API 2.x. Se aísla
 * aquí para que el resto del addon no dependa de las clases de JourneyMap.
 */
final class JourneyMapWaypoints {

    private JourneyMapWaypoints() {}

    /**
     * @return {@code true} si el waypoint se añadió a JourneyMap; {@code false} si la
     *         API todavía no estaba lista o falló (para que el caller pueda caer a otro backend).
     */
    static boolean create(String name, BlockPos pos, ResourceKey<Level> dimension, int rgb, boolean persistent) {
        // This is null until JourneyMap calls initialize. Returning false lets the caller try
        // Xaero instead.
        IClientAPI api = JourneyMapClientPlugin.api();
        if (api == null) {
            return false;
        }
        // Throwable is caught so that linkage errors from the JourneyMap API are also turned into
        // a false result.
        try {
            // The owner id matches getModId(). The persistent flag comes from the configured
            // duration being 0.
            Waypoint wp = WaypointFactory.createWaypoint("cylavik_pokespawn", pos, name, dimension, persistent);
            wp.setColor(rgb);
            api.addWaypoint("cylavik_pokespawn", wp);
            return true;
        } catch (Throwable t) {
            PokeSpawn.LOGGER.debug("No se pudo crear el waypoint de JourneyMap: {}", t.toString());
            return false;
        }
    }
}
