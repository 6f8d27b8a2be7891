package com.cylavik.pokespawn.player;

import com.cylavik.pokespawn.core.Rarity;
import com.cylavik.pokespawn.network.RequestPrefsPayload;
import com.cylavik.pokespawn.network.SyncPrefsPayload;
import com.cylavik.pokespawn.network.UpdatePrefsPayload;

import dev.architectury.networking.NetworkManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;

/**
 * Bidirectional sync for {@link PlayerPrefs}.
 *
 * <p>Server receives two packet types:
 * <ul>
 *   <li>{@link RequestPrefsPayload} — client wants the current prefs</li>
 *   <li>{@link UpdatePrefsPayload}  — client has a change to persist</li>
 * </ul>
 * A request is answered with a {@link SyncPrefsPayload} carrying the player's full state.
 * All state lives in the overworld's {@link AlertData} SavedData.
 */
public final class PrefsSync {

    private PrefsSync() {}

    public static void handleRequest(RequestPrefsPayload payload, NetworkManager.PacketContext context) {
        // The work is queued so AlertData and player state are touched on the game thread.
        context.queue(() -> {
            // Anything other than a server player is ignored.
            if (!(context.getPlayer() instanceof ServerPlayer player)) return;
            // A plain request still creates and dirties an entry for a new player.
            PlayerPrefs p = AlertData.get(player.server).getOrCreate(player.getUUID());
            List<String> muted = new ArrayList<>();
            for (Rarity r : Rarity.values()) if (p.isRarityMuted(r)) muted.add(r.id());
            NetworkManager.sendToPlayer(player, new SyncPrefsPayload(
                    p.isMuteAll(),
                    p.isWishlistOnly(),
                    muted,
                    new ArrayList<>(p.wishlist())
            ));
        });
    }

    public static void handleUpdate(UpdatePrefsPayload payload, NetworkManager.PacketContext context) {
        context.queue(() -> {
            if (!(context.getPlayer() instanceof ServerPlayer player)) return;
            AlertData data = AlertData.get(player.server);
            PlayerPrefs p = data.getOrCreate(player.getUUID());
            p.setMuteAll(payload.muteAll());
            p.setWishlistOnly(payload.wishlistOnly());
            // Replace muted set wholesale.
            for (Rarity r : Rarity.values()) {
                // Ids in the payload that match no Rarity are ignored. Toggling only on mismatch
                // makes the muted set match the payload exactly.
                boolean shouldMute = payload.mutedRarities().contains(r.id());
                if (shouldMute != p.isRarityMuted(r)) p.toggleRarity(r);
            }
            // Replace wishlist wholesale, lowercased and capped defensively.
            p.wishlist().clear();
            int added = 0;
            for (String s : payload.wishlist()) {
                // Duplicates count toward the 200 cap, but null and blank entries do not.
                if (added >= 200) break; // sanity cap
                if (s == null || s.isBlank()) continue;
                p.addWish(s);
                added++;
            }
            // The fields were changed directly on PlayerPrefs, so nothing else marks the data
            // dirty.
            data.markChanged();
        });
    }
}
