/*
 * Drives a scripted game through GameTest: run(...) takes script lines such as chat commands,
 * joins, clicks or typing, and gives back the output lines that are asserted on. The first test
 * checks that per-player alert preferences survive a restart and that only players with
 * non-default preferences are stored. The second checks that the preferences screen shows the
 * server's values, sends every change back, and keeps the toast setting in the client config
 * instead.
 */
package com.cylavik.pokespawn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ObjectInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;

import org.junit.jupiter.api.Test;

class PreferencesTest extends GameTest {

    @Test
    void prefsSurviveARestartAndDefaultsAreNotWritten() throws Exception {
        start();
        // Alex only reads his status, so his preferences stay at their defaults; the file check
        // below expects his UUID to be absent.
        run("/pokespawn mute", "/pokespawn wishlist add mew", "join Alex", "as Alex /pokespawn");
        restart();
        List<String> status = run("/pokespawn");
        assertTrue(status.contains("Dev chat: Muted: yes") && status.contains("Dev chat: Species in your wishlist: 1"),
                status::toString);
        try (ObjectInputStream in = new ObjectInputStream(
                Files.newInputStream(dir.resolve("world/data/cylavik_pokespawn_prefs.dat")))) {
            // The prefs file is read back as a serialized CompoundTag; its players compound must
            // hold exactly one key, the offline-mode UUID derived from the name Dev, so Alex was
            // never written.
            Set<String> saved = ((CompoundTag) in.readObject()).getCompound("players").getAllKeys();
            assertEquals(Set.of(UUID.nameUUIDFromBytes("OfflinePlayer:Dev".getBytes(StandardCharsets.UTF_8)).toString()), saved);
        }
    }

    @Test
    void screenShowsTheServersPrefsAndSendsEveryChangeBack() throws Exception {
        start();
        run("/pokespawn toggle starter");
        List<String> screen = run("config");
        assertEquals("Dev screen: Cylavik PokeSpawn - Preferences", screen.get(0));
        assertTrue(screen.contains("Dev screen: [Starter: OFF]  [Perfect IVs: ON]"), screen::toString);
        assertFalse(screen.contains("Dev screen: In list: -"), screen::toString); // fuera de la ventana
        // Each click flips one toggle: Alerts going off shows below as Muted: yes, Shiny off as a
        // muted rarity, and Toast off only in the client config file.
        run("click Alerts: ON", "click Wishlist only: OFF", "click Starter: OFF", "click Shiny: ON", "click Toast: ON");
        screen = run("scroll -20");
        assertTrue(screen.contains("Dev screen: In list: -"), screen::toString);
        // Pikachu is added and then removed as pikachu, leaving only mew, so wishlist names match
        // regardless of case.
        screen = run("type Pikachu", "click Add", "type mew", "click Add", "type pikachu", "click Remove");
        assertTrue(screen.contains("Dev screen: In list: mew"), screen::toString);
        assertEquals(List.of("Dev screen: Mods"), run("click Done"));

        assertEquals(List.of("Dev chat: Cylavik PokeSpawn - your alerts", "Dev chat: Muted: yes", "Dev chat: Wishlist only: yes",
                "Dev chat: Muted rarities: shiny", "Dev chat: Species in your wishlist: 1"), run("/pokespawn"));
        assertTrue(Files.readString(dir.resolve("config/cylavik_pokespawn-client.toml")).contains("show_toast = false"));
        screen = run("config", "resize 427 400");
        assertTrue(screen.containsAll(List.of("Dev screen: [Alerts: OFF]  [Wishlist only: ON]",
                "Dev screen: [Waypoints: OFF]  [Toast: OFF]", "Dev screen: [Shiny: OFF]  [Ultra Rare: ON]",
                "Dev screen: In list: mew")), screen::toString);
        screen = run("leave", "config");
        assertTrue(screen.contains("Dev screen: Not connected to a server: changes are not saved."), screen::toString);
    }
}
