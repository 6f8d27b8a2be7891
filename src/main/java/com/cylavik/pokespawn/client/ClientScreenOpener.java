package com.cylavik.pokespawn.client;

import com.cylavik.pokespawn.client.screen.PreferencesScreen;

import net.minecraft.client.Minecraft;

/**
 * Abre {@link PreferencesScreen} sobre la pantalla actual, que queda como pantalla padre.
 */
public final class ClientScreenOpener {
    private ClientScreenOpener() {}

    /**
     * The current screen, which may be null, becomes the parent that preferences return to when
     * closed.
     */
    public static void openPreferences() {
        Minecraft mc = Minecraft.getInstance();
        if (mc != null) {
            mc.setScreen(new PreferencesScreen(mc.screen));
        }
    }
}
