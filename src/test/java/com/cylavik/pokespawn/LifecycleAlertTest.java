/*
 * Covers the events besides a plain wild spawn: fishing, Poké Snack, capture, faint, fossil
 * revival, hatching and despawn. Each one has its own wording and is checked against its config
 * switch. Entities are named by spawn order, as in #1.
 */
package com.cylavik.pokespawn;

import static com.cylavik.pokespawn.AlertTest.chat;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class LifecycleAlertTest extends GameTest {
    /**
     * The shared ending for a Pokémon at the default position, 0,64,0 in the overworld plains.
     */
    static final String TAIL = " · Biome: Plains · Dimension: overworld · XYZ: 0, 64, 0 [click: copy 0 64 0]";

    @Test
    void otherEventsGiveTheirOwnMessageAndObeyTheirSwitch() throws Exception {
        start();
        // Pesca y Poke Snack: un solo aviso, con su propio evento.
        assertEquals(List.of("Dev chat: Paradox Great Tusk Lv. 10 was fished up" + TAIL), chat(run("fish greattusk"), "Dev"));
        assertEquals(List.of("Dev chat: Paradox Great Tusk Lv. 10 was lured by a Poké Snack" + TAIL),
                chat(run("snack greattusk"), "Dev"));
        assertEquals(List.of("Dev chat: Paradox Great Tusk Lv. 10 was caught · Trainer: Dev" + TAIL),
                chat(run("capture #1"), "Dev"));
        // Faint, fossil and hatch alerts are off by default, while capture is on.
        assertEquals(List.of(), chat(run("faint #2", "fossil mewtwo", "hatch mew"), "Dev"));

        // This file replaces the defaults: three events are turned on and capture is turned off.
        common("[events]\nfainted = true\nfossil_revived = true\nhatched = true\ncaptured = false\n");
        restart();
        run("spawn mew", "spawn mew");
        assertEquals(List.of(), chat(run("capture #1"), "Dev"));
        assertEquals(List.of("Dev chat: Mythical Mew Lv. 10 fainted" + TAIL), chat(run("faint #2"), "Dev"));
        assertEquals(List.of("Dev chat: Legendary Mewtwo Lv. 10 was revived from a fossil · Trainer: Dev" + TAIL),
                chat(run("fossil mewtwo"), "Dev"));
        // A hatched Pokémon is level 1 and is credited to the player as Trainer.
        assertEquals(List.of("Dev chat: Mythical Mew Lv. 1 hatched from an egg · Trainer: Dev" + TAIL),
                chat(run("hatch mew"), "Dev"));
    }

    @Test
    void despawnAlertsOnlyWhenAnAnnouncedPokemonDespawns() throws Exception {
        common("[events]\ndespawned = true\n");
        start();
        // Five special Mewtwo and one plain Pikachu (#5) are spawned. Pikachu is never tracked.
        run("spawn mewtwo", "spawn mewtwo", "spawn mewtwo", "spawn mewtwo", "spawn pikachu", "spawn mewtwo");
        assertEquals(List.of("Dev chat: Legendary Mewtwo Lv. 10 has despawned" + TAIL), chat(run("despawn #1"), "Dev"));
        // The single line is the capture alert. A capture is forgotten by the tracker, so it never
        // adds a despawn alert.
        assertEquals(1, chat(run("capture #2"), "Dev").size());
        // #3 was forgotten on faint, and faint alerts are off. #4 is removed by an unload rather
        // than a discard. #5 was never tracked.
        assertEquals(List.of(), chat(run("faint #3", "unload #4", "despawn #5"), "Dev"));
        // After the stop, the tracked #6 produces no despawn alert.
        game.stop();
        assertEquals(List.of(), chat(run("despawn #6"), "Dev"));

        // track_despawns = false blocks DESPAWNED even though the event itself stays enabled.
        common("[despawn]\ntrack_despawns = false\n");
        restart();
        run("spawn mewtwo");
        assertTrue(chat(run("despawn #1"), "Dev").isEmpty());
    }
}
