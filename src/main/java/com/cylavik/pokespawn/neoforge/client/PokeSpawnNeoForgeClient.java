package com.cylavik.pokespawn.neoforge.client;

import com.cylavik.pokespawn.PokeSpawn;
import com.cylavik.pokespawn.client.screen.PreferencesScreen;

import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/**
 * Cableado solo cliente: inicia la capa compartida cliente-side y registra la
 * pantalla de configuración. Solo la invoca {@code PokeSpawnNeoForge} bajo
 * {@code FMLEnvironment.dist == Dist.CLIENT}.
 */
public final class PokeSpawnNeoForgeClient {

    private PokeSpawnNeoForgeClient() {
    }

    /**
     * Initialises the shared client layer first, then exposes the preferences screen from the mod
     * list.
     */
    public static void init(ModContainer modContainer) {
        PokeSpawn.initClient();

        // The Minecraft instance is ignored; each opening builds a new screen with the calling
        // screen as parent.
        modContainer.registerExtensionPoint(IConfigScreenFactory.class,
                (mc, parent) -> new PreferencesScreen(parent));
    }
}
