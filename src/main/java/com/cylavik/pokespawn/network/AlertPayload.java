/*
 * Carries one toast alert from the server to a single player: the title and description text, the
 * species id, the shiny flag, the dimension id and the block position. NotificationService sends
 * it only when toasts are on, the snapshot has a dimension and the player can receive this type.
 */
package com.cylavik.pokespawn.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Aviso servidor -> cliente enviado a un jugador concreto (para los toasts). */
public record AlertPayload(Component title, Component description, ResourceLocation speciesId, boolean shiny,
        ResourceLocation dimension, BlockPos pos) implements CustomPacketPayload {

    public static final Type<AlertPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("cylavik_pokespawn", "alert"));

    /**
     * Fields go on the wire in this order, matching the constructor; the registry-aware buffer is
     * what the component codec requires.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, AlertPayload> STREAM_CODEC = StreamCodec.composite(
            ComponentSerialization.STREAM_CODEC, AlertPayload::title,
            ComponentSerialization.STREAM_CODEC, AlertPayload::description,
            ResourceLocation.STREAM_CODEC, AlertPayload::speciesId,
            ByteBufCodecs.BOOL, AlertPayload::shiny,
            ResourceLocation.STREAM_CODEC, AlertPayload::dimension,
            BlockPos.STREAM_CODEC, AlertPayload::pos,
            AlertPayload::new);

    @Override
    public Type<AlertPayload> type() {
        return TYPE;
    }
}
