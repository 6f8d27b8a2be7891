/*
 * Exercises the /pokespawn subcommands. status reports a player's preferences, mute and toggle
 * switch them, wishlist edits the species list, and test sends a sample alert. Each assertion
 * compares the exact chat replies.
 */
package com.cylavik.pokespawn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class PokeSpawnCommandTest extends GameTest {

    @Test
    void statusShowsThePlayersPrefsAndRefusesTheConsole() throws Exception {
        start();
        run("/pokespawn toggle shiny", "/pokespawn toggle starter", "/pokespawn wishlist add mew");
        // Muted rarities are listed by lowercase id, and the wishlist is reported only as a count.
        assertEquals(List.of("Dev chat: Cylavik PokeSpawn - your alerts", "Dev chat: Muted: no", "Dev chat: Wishlist only: no",
                "Dev chat: Muted rarities: shiny, starter", "Dev chat: Species in your wishlist: 1"), run("/pokespawn status"));
        // The bare command prints the same lines as status.
        assertEquals(run("/pokespawn status"), run("/pokespawn"));
        // Only a player has preferences, so the console gets a refusal.
        assertEquals(List.of("console: Only players can use this command."), run("console pokespawn"));
    }

    @Test
    void muteToggles() throws Exception {
        start();
        // Each call flips the mute state, so two calls end where they started.
        assertEquals(List.of("Dev chat: All alerts muted."), run("/pokespawn mute"));
        assertEquals(List.of("Dev chat: Alerts unmuted."), run("/pokespawn mute"));
    }

    @Test
    void toggleRaritySwitchesItRefusesUnknownIdsAndSuggestsIds() throws Exception {
        start();
        // Ids are matched without regard to case, and each toggle flips the rarity. Tab completion
        // lists the ids that start with the typed prefix.
        assertEquals(List.of("Dev chat: Alerts for Ultra Beast: off"), run("/pokespawn toggle ULTRA_BEAST"));
        assertEquals(List.of("Dev chat: Alerts for Ultra Beast: on"), run("/pokespawn toggle ultra_beast"));
        assertEquals(List.of("Dev chat: Unknown rarity: dragon"), run("/pokespawn toggle dragon"));
        assertEquals(List.of("Dev suggestions: ultra_beast, ultra_rare"), run("tab /pokespawn toggle ul"));
    }

    @Test
    void wishlistAddRemoveListAndOnly() throws Exception {
        start();
        assertEquals(List.of("Dev chat: Your wishlist is empty."), run("/pokespawn wishlist list"));
        // Species ids are lowercased, so "Mew" is stored as mew and adding mew again is reported
        // as a duplicate.
        assertEquals(List.of("Dev chat: mew added to your wishlist."), run("/pokespawn wishlist add Mew"));
        assertEquals(List.of("Dev chat: mew is already in your wishlist."), run("/pokespawn wishlist add mew"));
        run("/pokespawn wishlist add pikachu");
        assertEquals(List.of("Dev chat: Wishlist: mew, pikachu"), run("/pokespawn wishlist list"));
        assertEquals(List.of("Dev chat: mew removed from your wishlist."), run("/pokespawn wishlist remove mew"));
        assertEquals(List.of("Dev chat: mew is not in your wishlist."), run("/pokespawn wishlist remove mew"));
        String on = "Dev chat: Wishlist only: on. Only species in your wishlist will alert you.";
        // With no argument, only flips the mode. "on" and "no" set it directly.
        assertEquals(List.of(on), run("/pokespawn wishlist only"));
        assertEquals(List.of("Dev chat: Wishlist only: off."), run("/pokespawn wishlist only"));
        assertEquals(List.of(on), run("/pokespawn wishlist only on"));
        assertEquals(List.of("Dev chat: Wishlist only: off."), run("/pokespawn wishlist only no"));
    }

    @Test
    void testAlertReachesTheOperatorOnly() throws Exception {
        start();
        run("join Alex");
        // The sample alert is a shiny, Perfect IVs, level 50 Pokémon and goes only to the sender.
        // The joined player sees nothing.
        List<String> out = run("/pokespawn test mewtwo");
        assertEquals("Dev chat: Legendary Shiny Perfect IVs Mewtwo Lv. 50 appeared in the wild · Trainer: Dev"
                + " · Biome: Plains · Dimension: overworld · XYZ: 0, 64, 0 [click: copy 0 64 0]", out.get(0));
        assertTrue(out.stream().noneMatch(l -> l.startsWith("Alex")), out::toString);
        // An unknown species still gets an alert, using its raw id as the name.
        assertTrue(run("/pokespawn test missingno").get(0).startsWith("Dev chat: Shiny Perfect IVs missingno Lv. 50 "));
        // A player without permission cannot see the test subcommand at all.
        assertEquals(List.of("Alex chat: Unknown or incomplete command: pokespawn test"), run("as Alex /pokespawn test"));
    }
}
