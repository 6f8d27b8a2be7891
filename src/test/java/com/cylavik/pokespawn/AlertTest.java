/*
 * Runs chat alerts end to end. Each test writes the common TOML, starts the game and then runs
 * text actions. It checks the output lines that belong to one player. Between them, the tests
 * cover how rarities are detected, the server switches, the alert scope, the cooldown, each
 * player's preferences and the message segments.
 */
package com.cylavik.pokespawn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class AlertTest extends GameTest {

    /**
     * Keeps only that player's chat lines, for example "Dev chat: …" when who is "Dev". Sound and
     * toast lines are dropped.
     */
    static List<String> chat(List<String> out, String who) {
        return out.stream().filter(l -> l.startsWith(who + " chat: ")).toList();
    }

    @Test
    void specialWildSpawnAlertsAndPlainOneDoesNot() throws Exception {
        start();
        // A Legendary label plus shiny makes Mewtwo special. Its rarities come before the name,
        // and the clickable coordinates add a "[click: copy …]" suffix.
        List<String> out = run("spawn mewtwo shiny level=70 pos=10,70,-5 biome=minecraft:desert");
        assertEquals(List.of("Dev chat: Legendary Shiny Mewtwo Lv. 70 appeared in the wild · Biome: Desert"
                + " · Dimension: overworld · XYZ: 10, 70, -5 [click: copy 10 70 -5]"), chat(out, "Dev"));
        assertTrue(out.contains("Dev sound: minecraft:ui.toast.challenge_complete volume 0.7"), out::toString);
        // Pikachu has no rarity, so the only output is the world's own spawn line and no player
        // gets an alert.
        assertEquals(List.of("world: spawn #2 Pikachu at 0 64 0 in minecraft:overworld"), run("spawn pikachu"));
    }

    @Test
    void raritiesComeFromLabelsShinyBucketAndIvThreshold() throws Exception {
        // With a threshold of 5, the IVs 31,31,31,31,31,0 have five maxed stats and count as
        // Perfect IVs. The IVs 31,31,31,31,30,0 have only four, and the "rare" bucket is not
        // "ultra-rare", so that last spawn alerts no one.
        common("[general]\nperfect_iv_threshold = 5\n");
        start();
        assertTrue(chat(run("spawn mew"), "Dev").get(0).startsWith("Dev chat: Mythical Mew "));
        assertTrue(chat(run("spawn nihilego"), "Dev").get(0).startsWith("Dev chat: Ultra Beast Nihilego "));
        assertTrue(chat(run("spawn greattusk"), "Dev").get(0).startsWith("Dev chat: Paradox Great Tusk "));
        assertTrue(chat(run("spawn bulbasaur"), "Dev").get(0).startsWith("Dev chat: Starter Bulbasaur "));
        assertTrue(chat(run("spawn pikachu bucket=ultra-rare"), "Dev").get(0).startsWith("Dev chat: Ultra Rare Pikachu "));
        assertTrue(chat(run("spawn pikachu ivs=31,31,31,31,31,0"), "Dev").get(0).startsWith("Dev chat: Perfect IVs Pikachu "));
        assertEquals(List.of(), chat(run("spawn pikachu ivs=31,31,31,31,30,0 bucket=rare"), "Dev"));
    }

    @Test
    void serverSwitchesFilterAlerts() throws Exception {
        // Both the spawn event and the shiny rarity are switched off. A fished shiny Magikarp then
        // has no active rarity left and stays silent.
        common("[events]\nspawned = false\n[rarities]\nshiny = false\n");
        start();
        assertEquals(List.of(), chat(run("spawn mewtwo"), "Dev"));
        assertEquals(List.of(), chat(run("fish magikarp shiny"), "Dev"));
        // Solo cuentan las rarezas activas: la etiqueta Shiny desaparece, Legendary queda.
        assertTrue(chat(run("fish mewtwo shiny"), "Dev").get(0).startsWith("Dev chat: Legendary Shiny Mewtwo"));
        // Each write replaces the whole file, and a restart reloads it. enabled = false silences
        // everything.
        common("[general]\nenabled = false\n");
        restart();
        assertEquals(List.of(), chat(run("spawn mewtwo"), "Dev"));
    }

    @Test
    void scopeLimitsWhoIsAlerted() throws Exception {
        // A default spawn is at 0,64,0. Near at 60,64,60 is about 84.9 blocks away, within the
        // radius of 100. Far at 90,64,90 is about 127.3 blocks away, and Nether is in another
        // dimension.
        common("[scope]\nmode = \"RADIUS\"\nradius = 100\n");
        start();
        run("join Near pos=60,64,60", "join Far pos=90,64,90", "join Nether dim=the_nether");
        List<String> out = run("spawn mewtwo");
        assertTrue(!chat(out, "Dev").isEmpty() && !chat(out, "Near").isEmpty(), out::toString);
        assertTrue(chat(out, "Far").isEmpty() && chat(out, "Nether").isEmpty(), out::toString);
        // DIMENSION ignores distance: Far at 5000 blocks is still alerted, and Nether is still
        // not.
        common("[scope]\nmode = \"DIMENSION\"\n");
        restart();
        run("join Far pos=5000,64,0", "join Nether dim=the_nether");
        out = run("spawn mewtwo");
        assertTrue(!chat(out, "Far").isEmpty() && chat(out, "Nether").isEmpty(), out::toString);
    }

    @Test
    void cooldownSilencesTheSameSpeciesAndRarity() throws Exception {
        // A second Nihilego is silenced within 60 s, but Mew is a different species. A fished
        // Nihilego also still alerts, so the cooldown from the spawn does not block the fishing
        // event.
        common("[anti_spam]\ncooldown_seconds = 60\n");
        start();
        assertEquals(1, chat(run("spawn nihilego"), "Dev").size());
        assertEquals(0, chat(run("spawn nihilego"), "Dev").size());
        assertEquals(1, chat(run("spawn mew"), "Dev").size());
        assertEquals(1, chat(run("fish nihilego"), "Dev").size());
    }

    @Test
    void eachPlayersPreferencesFilterTheirAlerts() throws Exception {
        start();
        // Alex mutes legendary, Mute mutes everything, and Wish allows only Mew from a wishlist.
        // Dev mutes mythical but wishlists Mew.
        run("join Alex", "as Alex /pokespawn toggle legendary", "join Mute", "as Mute /pokespawn mute",
                "join Wish", "as Wish /pokespawn wishlist add mew", "as Wish /pokespawn wishlist only",
                "/pokespawn toggle mythical", "/pokespawn wishlist add mew");
        List<String> out = run("spawn mewtwo");
        assertTrue(chat(out, "Alex").isEmpty() && chat(out, "Mute").isEmpty() && chat(out, "Wish").isEmpty(), out::toString);
        assertEquals(1, chat(out, "Dev").size());
        // Shiny is still on for Alex, so muting legendary alone does not silence a Pokémon that
        // also has an active rarity.
        out = run("spawn mewtwo shiny");
        assertTrue(!chat(out, "Alex").isEmpty() && chat(out, "Wish").isEmpty(), out::toString);
        // La wishlist manda sobre la rareza silenciada (Dev silencio mythical).
        out = run("spawn mew");
        assertTrue(!chat(out, "Wish").isEmpty() && !chat(out, "Dev").isEmpty() && chat(out, "Mute").isEmpty(), out::toString);
    }

    @Test
    void messageSegmentsFollowTheConfig() throws Exception {
        // With level, biome, dimension and clickable coordinates off, only the rarity, name, event
        // and bare coordinates are left.
        common("[message]\nshow_level = false\nshow_biome = false\nshow_dimension = false\nclickable_coordinates = false\n");
        start();
        assertEquals(List.of("Dev chat: Legendary Mewtwo appeared in the wild · XYZ: 0, 64, 0"), chat(run("spawn mewtwo"), "Dev"));
        // The new file drops the earlier flags, so level, biome and dimension come back. Only the
        // coordinates and the Trainer segment are hidden.
        common("[message]\nshow_coordinates = false\nshow_owner = false\n");
        restart();
        assertEquals(List.of("Dev chat: Shiny Perfect IVs Pikachu Lv. 50 appeared in the wild · Biome: Plains"
                + " · Dimension: overworld"), chat(run("/pokespawn test"), "Dev"));
    }
}
