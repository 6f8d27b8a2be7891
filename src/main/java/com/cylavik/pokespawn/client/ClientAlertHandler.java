/*
 * Turns an alert packet into client feedback: a toast built from its title, description, species
 * and shiny flag, and a waypoint at its position and dimension. Each is gated by its own client
 * config switch.
 */
package com.cylavik.pokespawn.client;

import com.cylavik.pokespawn.client.waypoint.WaypointService;
import com.cylavik.pokespawn.config.PokeSpawnClientConfig;
import com.cylavik.pokespawn.network.AlertPayload;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

/** Toast + icono + waypoint en el cliente. */
public final class ClientAlertHandler {
    private ClientAlertHandler() {}

    public static void handle(AlertPayload payload) {
        Minecraft mc = Minecraft.getInstance();
        if (mc == null) {
            return;
        }
        if (PokeSpawnClientConfig.showToast()) {
            mc.getToasts().addToast(new PokeAlertToast(
                    payload.title(), payload.description(), payload.speciesId(), payload.shiny()));
        }
        if (PokeSpawnClientConfig.waypointsEnabled()) {
            WaypointService.create(prettify(payload.speciesId()), payload.pos(), payload.dimension());
        }
    }

    /**
     * Builds the waypoint label from the species path. Underscores become spaces, the first letter
     * is uppercased and the rest lowercased, so "mr_mime" gives "Mr mime"; an empty path falls
     * back to "Pokemon".
     */
    private static String prettify(ResourceLocation speciesId) {
        String path = speciesId.getPath().replace('_', ' ');
        if (path.isEmpty()) return "Pokemon";
        return Character.toUpperCase(path.charAt(0)) + path.substring(1).toLowerCase(Locale.ROOT);
    }
}
