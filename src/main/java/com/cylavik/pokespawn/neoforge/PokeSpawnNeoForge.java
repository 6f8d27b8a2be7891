package com.cylavik.pokespawn.neoforge;

import com.cylavik.pokespawn.PokeSpawn;
import com.cylavik.pokespawn.neoforge.client.PokeSpawnNeoForgeClient;
import com.cylavik.pokespawn.registry.ModItems;

import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

/**
 * Punto de entrada de Cylavik PokeSpawn en NeoForge: inicia la capa común,
 * añade el objeto de avisos a la pestaña creativa de herramientas y, solo en
 * cliente, delega en {@link PokeSpawnNeoForgeClient}.
 */
@Mod("cylavik_pokespawn")
public final class PokeSpawnNeoForge {

    /**
     * Common initialisation runs before the tab listener is attached or any client wiring is done.
     */
    public PokeSpawnNeoForge(IEventBus modBus, ModContainer modContainer) {
        PokeSpawn.init();
        modBus.addListener((BuildCreativeModeTabContentsEvent e) -> {
            // Only the tools and utilities tab receives the alert item; every other tab passes
            // through untouched.
            if (e.getTabKey() == CreativeModeTabs.TOOLS_AND_UTILITIES) {
                e.accept(ModItems.ALERT_PLAYER.get());
            }
        });

        // Client-only classes are reached only through this branch, so a dedicated server never
        // loads them.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            PokeSpawnNeoForgeClient.init(modContainer);
        }
    }
}
