/*
 * Shared entry point that wires the mod's common and client sides. init loads the server config
 * from the platform config folder, then registers items, networking, Cobblemon hooks and commands.
 * It also attaches the despawn tracker to every server post-tick and empties it when the server
 * stops. initClient does the client counterpart: it loads the client config and registers the
 * client packet receivers.
 */
package com.cylavik.pokespawn;

import com.cylavik.pokespawn.client.PokeSpawnClientNetworking;
import com.cylavik.pokespawn.command.PokeSpawnCommand;
import com.cylavik.pokespawn.config.PokeSpawnClientConfig;
import com.cylavik.pokespawn.config.PokeSpawnConfig;
import com.cylavik.pokespawn.integration.CobblemonHooks;
import com.cylavik.pokespawn.integration.DespawnTracker;
import com.cylavik.pokespawn.network.PokeSpawnNetworking;
import com.cylavik.pokespawn.registry.ModItems;

import dev.architectury.event.events.common.CommandRegistrationEvent;
import dev.architectury.event.events.common.LifecycleEvent;
import dev.architectury.event.events.common.TickEvent;
import dev.architectury.platform.Platform;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Entry point compartido: config, items, red, hooks de Cobblemon, comandos y
 * eventos de ciclo de vida.
 */
public final class PokeSpawn {
    public static final String MOD_ID = "cylavik_pokespawn";
    public static final Logger LOGGER = LoggerFactory.getLogger("Cylavik PokeSpawn");

    private PokeSpawn() {}

    public static void init() {
        PokeSpawnConfig.load(Platform.getConfigFolder());
        ModItems.init();
        PokeSpawnNetworking.register();
        CobblemonHooks.register();
        // Architectury passes a dispatcher, a build context and a selection; only the dispatcher
        // is forwarded to the command registration.
        CommandRegistrationEvent.EVENT.register((dispatcher, ctx, selection) -> PokeSpawnCommand.register(dispatcher));
        TickEvent.SERVER_POST.register(DespawnTracker::tick);
        // Clearing on SERVER_STOPPING means whatever the tracker holds does not outlive the server
        // that filled it.
        LifecycleEvent.SERVER_STOPPING.register(server -> DespawnTracker.clear());
        LOGGER.info("Cylavik PokeSpawn cargado");
    }

    public static void initClient() {
        PokeSpawnClientConfig.load(Platform.getConfigFolder());
        PokeSpawnClientNetworking.register();
    }
}
