/*
 * Starts the scripted game as a dedicated server or as a client and checks what the mod sets up at
 * start. That covers the config files it writes and keeps, the alert item in its creative tab, and
 * opening the preferences screen from the mods list or from that item. It also checks that every
 * output line the mod produces is translated rather than left as a raw key.
 */
package com.cylavik.pokespawn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

class ServerStartTest extends GameTest {

    @Test
    void dedicatedServerWritesTheConfigKeepsEditsAndRegistersEverything() throws Exception {
        // Written before start, so the test can check that an edited value survives the server
        // writing out the full common config.
        common("[general]\nperfect_iv_threshold = 4\n");
        List<String> boot = start("dedicated");
        assertTrue(boot.contains("game: creative tab tools_and_utilities: cylavik_pokespawn:alert_player \"Alert Player\""), boot::toString);

        String toml = Files.readString(dir.resolve("config/cylavik_pokespawn-common.toml"));
        assertTrue(toml.contains("perfect_iv_threshold = 4"), toml);
        assertTrue(toml.contains("# Interruptor maestro de todos los avisos."), toml);
        assertTrue(toml.contains("webhook_url = \"\""), toml);
        // A dedicated server has no client side, so no client config may appear.
        assertFalse(Files.exists(dir.resolve("config/cylavik_pokespawn-client.toml")));

        run("join Alex");
        // Hooks de Cobblemon y tick: con el umbral editado bastan 4 IVs a 31; Alex no tiene el mod: sin toast.
        assertEquals(List.of("world: spawn #1 Pikachu at 0 64 0 in minecraft:overworld",
                "Alex chat: Perfect IVs Pikachu Lv. 10 appeared in the wild · Biome: Plains · Dimension: overworld"
                        + " · XYZ: 0, 64, 0 [click: copy 0 64 0]",
                "Alex sound: minecraft:block.note_block.pling volume 0.7"), run("spawn pikachu ivs=31,31,31,31,0,0"));
        assertEquals("Alex chat: Cylavik PokeSpawn - your alerts", run("as Alex /pokespawn").get(0));
    }

    @Test
    void clientStartWritesItsConfigAndTheModsListOpensThePreferences() throws Exception {
        start();
        String toml = Files.readString(dir.resolve("config/cylavik_pokespawn-client.toml"));
        // These are the defaults a fresh client writes for its own settings.
        assertTrue(toml.contains("show_toast = true") && toml.contains("color = 11"), toml);
        List<String> screen = run("config");
        assertEquals("Dev screen: Cylavik PokeSpawn - Preferences", screen.get(0));
        assertEquals(List.of("Dev screen: Mods"), run("click Done"));
    }

    @Test
    void alertPlayerItemOpensThePreferencesOverTheGame() throws Exception {
        start();
        List<String> screen = run("use cylavik_pokespawn:alert_player");
        assertEquals("Dev screen: Cylavik PokeSpawn - Preferences", screen.get(0));
        // Escape from a screen opened over the game returns to no screen, unlike Done from the
        // mods list, which returns to Mods.
        assertEquals(List.of("Dev screen: (none)"), run("escape"));
    }

    @Test
    void everyTextOfEveryJobIsTranslated() throws Exception {
        // Turns on the optional events and the action bar and title displays, so every kind of
        // alert text gets produced.
        common("[events]\nfainted = true\nfossil_revived = true\nhatched = true\ndespawned = true\n"
                + "[display]\nactionbar = true\ntitle = true\n");
        start();
        List<String> out = run("spawn mew shiny ivs=31,31,31,31,31,31 bucket=ultra-rare", "spawn nihilego",
                "fish greattusk", "snack bulbasaur", "capture #1", "faint #2", "despawn #3", "fossil mewtwo",
                "hatch bulbasaur shiny", "/pokespawn", "/pokespawn mute", "/pokespawn mute", "/pokespawn toggle shiny",
                "/pokespawn toggle shiny", "/pokespawn toggle nope", "/pokespawn wishlist list", "/pokespawn wishlist add mew",
                "/pokespawn wishlist add mew", "/pokespawn wishlist list", "/pokespawn wishlist remove mew",
                "/pokespawn wishlist remove mew", "/pokespawn wishlist only", "/pokespawn wishlist only off",
                "/pokespawn test", "console pokespawn", "config", "scroll -9", "leave", "config");
        // More than 60 lines shows the script produced real output, so the check below cannot pass
        // on an almost empty list.
        assertTrue(out.size() > 60, out::toString);
        // A line that still contains cylavik_pokespawn. followed by a lowercase letter is taken as
        // a translation key left untranslated.
        out.forEach(line -> assertFalse(line.matches(".*cylavik_pokespawn\\.[a-z].*"), line));
    }
}
