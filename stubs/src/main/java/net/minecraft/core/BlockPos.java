// Stand-in: Minecraft 1.21.1.
package net.minecraft.core;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.StreamCodec;

public class BlockPos extends Vec3i {
    public static final StreamCodec<ByteBuf, BlockPos> STREAM_CODEC = new StreamCodec<>() {};

    public BlockPos(int x, int y, int z) { super(x, y, z); }
}
