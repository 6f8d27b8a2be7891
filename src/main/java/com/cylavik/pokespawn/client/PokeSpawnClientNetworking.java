package com.cylavik.pokespawn.client;

import com.cylavik.pokespawn.client.screen.PreferencesScreen;
import com.cylavik.pokespawn.network.AlertPayload;
import com.cylavik.pokespawn.network.SyncPrefsPayload;

import dev.architectury.networking.NetworkManager;

/**
 * Receptor cliente: AlertPayload -&gt; toast/waypoint y SyncPrefsPayload -&gt; pantalla de
 * preferencias. Ambos se procesan en el hilo del cliente.
 */
public final class PokeSpawnClientNetworking {
    private PokeSpawnClientNetworking() {}

    /**
     * Each handler is queued onto the client thread, because both change GUI or config state that
     * the network thread must not touch.
     */
    public static void register() {
        NetworkManager.registerReceiver(NetworkManager.Side.S2C, AlertPayload.TYPE, AlertPayload.STREAM_CODEC,
                (payload, context) -> context.queue(() -> ClientAlertHandler.handle(payload)));
        NetworkManager.registerReceiver(NetworkManager.Side.S2C, SyncPrefsPayload.TYPE, SyncPrefsPayload.STREAM_CODEC,
                (payload, context) -> context.queue(() -> PreferencesScreen.acceptSync(payload)));
    }
}
