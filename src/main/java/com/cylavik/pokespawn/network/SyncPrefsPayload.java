/*
 * Server-to-client copy of one player's alert preferences: two flags plus the muted rarity ids and
 * the wishlist entries, registered with a receiver that does nothing outside the client.
 */
package com.cylavik.pokespawn.network;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Sincronización servidor -> cliente de las preferencias. */
public record SyncPrefsPayload(boolean muteAll, boolean wishlistOnly, List<String> mutedRarities,
        List<String> wishlist) implements CustomPacketPayload {

    public static final Type<SyncPrefsPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("cylavik_pokespawn", "sync_prefs"));

    /**
     * Each list is written as a length prefix followed by its strings, and a string over 64
     * characters fails to encode or decode. A plain ByteBuf is enough because nothing here needs
     * registries.
     */
    public static final StreamCodec<ByteBuf, SyncPrefsPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL, SyncPrefsPayload::muteAll,
            ByteBufCodecs.BOOL, SyncPrefsPayload::wishlistOnly,
            ByteBufCodecs.stringUtf8(64).apply(ByteBufCodecs.list()), SyncPrefsPayload::mutedRarities,
            ByteBufCodecs.stringUtf8(64).apply(ByteBufCodecs.list()), SyncPrefsPayload::wishlist,
            SyncPrefsPayload::new);

    @Override
    public Type<SyncPrefsPayload> type() {
        return TYPE;
    }
}
