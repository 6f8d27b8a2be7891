package com.cylavik.pokespawn.client.waypoint;

import com.cylavik.pokespawn.PokeSpawn;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

/**
 * Respaldo sin dependencia de API: añade al chat un mensaje con formato
 * {@code xaero-waypoint:...} para que Xaero lo recoja como marcador. Se usa
 * cuando Xaero's Minimap está cargado y JourneyMap no creó el waypoint.
 */
final class XaeroWaypoints {

    private XaeroWaypoints() {}

    /** @return {@code true} si se envió el marcador a Xaero. */
    static boolean create(String name, BlockPos pos, int colorIndex) {
        try {
            Minecraft mc = Minecraft.getInstance();
            // Without a client GUI there is no chat to inject into, so this reports failure.
            if (mc == null || mc.gui == null) {
                return false;
            }
            // The symbol is the first letter of the name, uppercased, or "P" when the name is
            // empty.
            String symbol = name.isEmpty() ? "P" : name.substring(0, 1).toUpperCase(Locale.ROOT);
            // Fields are separated by ':', which is why the name is sanitized first.
            String token = "xaero-waypoint:" + sanitize(name) + ":" + symbol + ":"
                    + pos.getX() + ":" + pos.getY() + ":" + pos.getZ() + ":"
                    + colorIndex + ":false:0:gui.xaero_default:false:0";
            mc.gui.getChat().addMessage(Component.literal(token));
            return true;
        } catch (Throwable t) {
            PokeSpawn.LOGGER.debug("No se pudo crear el waypoint de Xaero: {}", t.toString());
            return false;
        }
    }

    /**
     * Colons become spaces so the name cannot add token fields. For example, "Mr: Mime" becomes
     * "Mr  Mime".
     */
    private static String sanitize(String name) {
        return name.replace(':', ' ').trim();
    }
}
