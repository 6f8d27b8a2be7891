// Stand-in: Minecraft 1.21.1.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;
import java.util.List;

/**
 * Every codec here is an empty StreamCodec that reads and writes nothing, while the game's codecs
 * encode the value to the buffer.
 */
public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Boolean> BOOL = new StreamCodec<>() {};

    static StreamCodec<ByteBuf, String> stringUtf8(int maxLength) { return new StreamCodec<>() {}; }

    static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() {
        return codec -> new StreamCodec<>() {};
    }
}
