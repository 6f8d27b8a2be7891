/*
 * Holds one player's alert settings: a mute-all flag, a set of muted rarities, a species wishlist
 * and a wishlist-only flag. The wishlist methods lowercase their argument with the root locale, so
 * lookups match stored entries whatever the caller's casing. save writes all four fields into a
 * CompoundTag, and load builds a fresh instance from one.
 */
package com.cylavik.pokespawn.player;

import com.cylavik.pokespawn.core.Rarity;

import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;

/**
 * Per-player alert settings. Persisted per-world in a
 * {@code SavedData} subtree and synced to the client on request.
 *
 * <p>Defaults: everything unmuted, empty wishlist, {@code wishlistOnly=false}.
 */
public final class PlayerPrefs {

    private boolean muteAll        = false;
    private final EnumSet<Rarity> mutedRarities = EnumSet.noneOf(Rarity.class);
    // Species ids, stored lowercased.
    private final Set<String>    wishlist   = new LinkedHashSet<>();
    private boolean wishlistOnly   = false;

    // ─── Accessors ───────────────────────────────────────────────────────────

    public boolean isMuteAll() { return muteAll; }
    public void    setMuteAll(boolean muteAll) { this.muteAll = muteAll; }

    public boolean isRarityMuted(Rarity r) { return mutedRarities.contains(r); }
    /** Toggles mute for this rarity. Returns true if this call unmuted it. */
    public boolean toggleRarity(Rarity r) {
        // A true return means the rarity was muted before this call and is now unmuted, so calling
        // twice restores the starting state.
        if (mutedRarities.contains(r)) { mutedRarities.remove(r); return true; }
        mutedRarities.add(r); return false;
    }

    public boolean isWishlistOnly() { return wishlistOnly; }
    public void    setWishlistOnly(boolean b) { this.wishlistOnly = b; }

    public Set<String> wishlist() { return wishlist; }
    public boolean wishlistContains(String speciesId) {
        // Locale.ROOT keeps lowercasing independent of the server's locale, so "Pikachu" and
        // "PIKACHU" both match a stored "pikachu".
        return wishlist.contains(speciesId.toLowerCase(Locale.ROOT));
    }
    public boolean addWish(String speciesId) {
        // Returns false when the lowercased form is already present, so adding "Eevee" after
        // "eevee" changes nothing.
        return wishlist.add(speciesId.toLowerCase(Locale.ROOT));
    }
    public boolean removeWish(String speciesId) {
        return wishlist.remove(speciesId.toLowerCase(Locale.ROOT));
    }

    public boolean isDefault() {
        // Every field must still hold its initial value, so a player who only turned on
        // wishlistOnly is not default.
        return !muteAll && !wishlistOnly && mutedRarities.isEmpty() && wishlist.isEmpty();
    }

    // ─── Serialization ──────────────────────────────────────────────────────

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.putBoolean("muteAll", muteAll);
        tag.putBoolean("wishlistOnly", wishlistOnly);

        ListTag muted = new ListTag();
        for (Rarity r : mutedRarities) muted.add(StringTag.valueOf(r.id()));
        tag.put("mutedRarities", muted);

        ListTag wl = new ListTag();
        for (String s : wishlist) wl.add(StringTag.valueOf(s));
        tag.put("wishlist", wl);
        return tag;
    }

    public static PlayerPrefs load(CompoundTag tag) {
        PlayerPrefs p = new PlayerPrefs();
        p.muteAll      = tag.getBoolean("muteAll");
        p.wishlistOnly = tag.getBoolean("wishlistOnly");

        // If the key is missing, this yields an empty list and the loop does nothing.
        ListTag muted = tag.getList("mutedRarities", Tag.TAG_STRING);
        for (int i = 0; i < muted.size(); i++) {
            Rarity r = Rarity.byId(muted.getString(i));
            // Ids that Rarity.byId cannot resolve come back null and are dropped.
            if (r != null) p.mutedRarities.add(r);
        }

        ListTag wl = tag.getList("wishlist", Tag.TAG_STRING);
        // Entries are added as stored, without being lowercased again, and the LinkedHashSet keeps
        // their saved order.
        for (int i = 0; i < wl.size(); i++) p.wishlist.add(wl.getString(i));
        return p;
    }
}
