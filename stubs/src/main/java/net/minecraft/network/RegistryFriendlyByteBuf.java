// Stand-in: Minecraft 1.21.1.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

/** The stand-in connection is in memory: payloads pass as objects and no buffer is made. */
public abstract class RegistryFriendlyByteBuf extends ByteBuf {
}
