package com.cylavik.pokespawn.player;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Server-side store for per-player alert preferences. Attached to the
 * overworld's DataStorage via the {@link SavedData} hook.
 *
 * <p>Kept deliberately tiny: a HashMap from UUID to {@link PlayerPrefs}, both
 * of which serialize to simple CompoundTags and ListTags.
 */
public final class AlertData extends SavedData {

    private static final String DATA_NAME = "cylavik_pokespawn_prefs";

    private final Map<UUID, PlayerPrefs> prefs = new HashMap<>();

    public static AlertData get(MinecraftServer server) {
        ServerLevel overworld = server.overworld();
        // Always stored on the overworld, so every dimension shares one instance, loaded once and
        // then reused from DataStorage.
        return overworld.getDataStorage().computeIfAbsent(
                new Factory<>(AlertData::new, AlertData::load, null),
                DATA_NAME
        );
    }

    public PlayerPrefs getOrCreate(UUID id) {
        // Marks dirty only when a new entry is created. Changes made to an existing PlayerPrefs
        // still need markChanged().
        return prefs.computeIfAbsent(id, k -> { setDirty(); return new PlayerPrefs(); });
    }

    public PlayerPrefs peek(UUID id) {
        // Returns null for players never seen, and unlike getOrCreate it never adds an entry.
        return prefs.get(id);
    }

    public void markChanged() {
        setDirty();
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        CompoundTag players = new CompoundTag();
        for (Map.Entry<UUID, PlayerPrefs> e : prefs.entrySet()) {
            // Players left at defaults are left out, so resetting everything removes the player
            // from disk. getOrCreate rebuilds them later.
            if (!e.getValue().isDefault()) {
                players.put(e.getKey().toString(), e.getValue().save());
            }
        }
        tag.put("players", players);
        return tag;
    }

    public static AlertData load(CompoundTag tag, HolderLookup.Provider registries) {
        AlertData data = new AlertData();
        // A missing "players" key reads as an empty tag, so a first load gives an empty map.
        CompoundTag players = tag.getCompound("players");
        for (String key : players.getAllKeys()) {
            try {
                // UUID.fromString throws IllegalArgumentException for malformed keys.
                data.prefs.put(UUID.fromString(key), PlayerPrefs.load(players.getCompound(key)));
            } catch (IllegalArgumentException ignored) {
                // Corrupted UUID key — drop the entry rather than throwing.
            }
        }
        return data;
    }
}
