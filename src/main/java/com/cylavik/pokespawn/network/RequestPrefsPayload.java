/*
 * Empty client-to-server request, handled on the server by PrefsSync::handleRequest.
 */
package com.cylavik.pokespawn.network;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Payload vacío (el jugador se identifica por el contexto de red). */
public record RequestPrefsPayload() implements CustomPacketPayload {

    /**
     * One shared value is enough, since the record has no state.
     */
    public static final RequestPrefsPayload INSTANCE = new RequestPrefsPayload();
    public static final Type<RequestPrefsPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("cylavik_pokespawn", "request_prefs"));

    /**
     * Writes no bytes and always decodes to the shared INSTANCE; the Object buffer type lets it
     * run on any buffer.
     */
    public static final StreamCodec<Object, RequestPrefsPayload> STREAM_CODEC =
            StreamCodec.unit(INSTANCE);

    @Override
    public Type<RequestPrefsPayload> type() {
        return TYPE;
    }
}
