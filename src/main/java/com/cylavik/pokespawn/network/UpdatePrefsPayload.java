/*
 * Client-to-server message with the same fields and wire layout as SyncPrefsPayload, handled on
 * the server by PrefsSync::handleUpdate.
 */
package com.cylavik.pokespawn.network;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** El cliente envía sus preferencias completas. */
public record UpdatePrefsPayload(boolean muteAll, boolean wishlistOnly, List<String> mutedRarities,
        List<String> wishlist) implements CustomPacketPayload {

    /**
     * An id separate from sync_prefs keeps the two directions apart for registration and dispatch.
     */
    public static final Type<UpdatePrefsPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("cylavik_pokespawn", "update_prefs"));

    /**
     * Order matters: the two booleans come first, then both string lists, with each string capped
     * at 64 characters, so an over-long rarity id or species entry fails the codec.
     */
    public static final StreamCodec<ByteBuf, UpdatePrefsPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL, UpdatePrefsPayload::muteAll,
            ByteBufCodecs.BOOL, UpdatePrefsPayload::wishlistOnly,
            ByteBufCodecs.stringUtf8(64).apply(ByteBufCodecs.list()), UpdatePrefsPayload::mutedRarities,
            ByteBufCodecs.stringUtf8(64).apply(ByteBufCodecs.list()), UpdatePrefsPayload::wishlist,
            UpdatePrefsPayload::new);

    @Override
    public Type<UpdatePrefsPayload> type() {
        return TYPE;
    }
}
