package com.cylavik.pokespawn.network;

import com.cylavik.pokespawn.player.PrefsSync;

import dev.architectury.networking.NetworkManager;
import dev.architectury.platform.Platform;
import dev.architectury.utils.Env;

/**
 * Registro de red vía Architectury {@link NetworkManager}. Los handlers de
 * servidor se registran siempre; fuera del entorno cliente los receptores
 * servidor -> cliente se registran como no-op.
 */
public final class PokeSpawnNetworking {

    private PokeSpawnNetworking() {
    }

    /**
     * The client-to-server handlers are registered on every side.
     */
    public static void register() {
        NetworkManager.registerReceiver(NetworkManager.Side.C2S, RequestPrefsPayload.TYPE,
                RequestPrefsPayload.STREAM_CODEC, PrefsSync::handleRequest);
        NetworkManager.registerReceiver(NetworkManager.Side.C2S, UpdatePrefsPayload.TYPE,
                UpdatePrefsPayload.STREAM_CODEC, PrefsSync::handleUpdate);

        // Fuera del cliente no hay nada que hacer con los paquetes S2C: se
        // registran receptores vacíos.
        if (Platform.getEnvironment() != Env.CLIENT) {
            // On a dedicated server the types and codecs are still registered so these payloads
            // can be encoded. The empty handlers never act on anything.
            NetworkManager.registerReceiver(NetworkManager.Side.S2C, AlertPayload.TYPE,
                    AlertPayload.STREAM_CODEC, (payload, ctx) -> {
                    });
            NetworkManager.registerReceiver(NetworkManager.Side.S2C, SyncPrefsPayload.TYPE,
                    SyncPrefsPayload.STREAM_CODEC, (payload, ctx) -> {
                    });
        }
    }
}
