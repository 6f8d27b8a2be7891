package com.cylavik.pokespawn.client.waypoint;

import com.cylavik.pokespawn.PokeSpawn;

import journeymap.api.v2.client.IClientAPI;
import journeymap.api.v2.client.IClientPlugin;
import journeymap.api.v2.common.JourneyMapPlugin;

import org.jetbrains.annotations.Nullable;

/**
 * Conexión con JourneyMap (API 2.x). Guarda el {@link IClientAPI} para poder
 * añadir waypoints directamente en JourneyMap.
 * Solo se usan clases de la API ({@code journeymap.api.v2.*}).
 */
@JourneyMapPlugin(apiVersion = "2.0.0-SNAPSHOT", dependencies = {}, require = false)
public final class JourneyMapClientPlugin implements IClientPlugin {

    // This is static so callers can reach the API without a plugin instance. It stays null until
    // initialize runs.
    @Nullable
    private static IClientAPI api;

    /** API de cliente de JourneyMap, o {@code null} si todavía no está lista. */
    @Nullable
    public static IClientAPI api() {
        return api;
    }

    @Override
    public String getModId() {
        // This id is also used as the waypoint owner in JourneyMapWaypoints.create.
        return "cylavik_pokespawn";
    }

    @Override
    public void initialize(IClientAPI clientAPI) {
        // Until this runs, api() returns null and waypoint creation falls back.
        api = clientAPI;
        PokeSpawn.LOGGER.info("JourneyMap detectado: integracion de waypoints activa");
    }
}
