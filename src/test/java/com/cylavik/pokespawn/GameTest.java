package com.cylavik.pokespawn;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

/** Drives the stand-in game in-process, with the mod loaded as NeoForge loads it. */
abstract class GameTest {
    /**
     * A fresh directory per test keeps config files from carrying over between tests.
     */
    @TempDir
    Path dir;
    Game game;

    /** Writes a config file (or the part of it that a user edited) before the start. */
    void config(String file, String toml) throws Exception {
        Files.createDirectories(dir.resolve("config"));
        // This overwrites the whole file, and the next start or restart reads it.
        Files.writeString(dir.resolve("config").resolve(file), toml);
    }

    void common(String toml) throws Exception {
        config("cylavik_pokespawn-common.toml", toml);
    }

    /** Flags: dedicated, no-op, or the optional mods loaded. */
    List<String> start(String... flags) throws Exception {
        List<String> f = Arrays.asList(flags);
        Set<String> mods = new HashSet<>(f);
        // The remaining flags are taken as ids of the optional mods to load.
        mods.removeAll(Set.of("dedicated", "no-op"));
        game = new Game(dir, f.contains("dedicated"), mods, !f.contains("no-op"));
        // Start-up output is drained here, so later run calls return only their own lines.
        return game.drain();
    }

    List<String> run(String... actions) {
        List<String> out = new ArrayList<>();
        for (String action : actions) {
            out.addAll(game.run(action));
        }
        return out;
    }

    List<String> restart(String... flags) throws Exception {
        // The game is stopped first, so start builds a new one from the config currently in dir.
        game.stop();
        return start(flags);
    }

    @AfterEach
    void stop() {
        // game is null when a test fails before calling start.
        if (game != null) {
            game.stop();
        }
    }
}
