// Stand-in: Minecraft 1.21.1.
package net.minecraft.client.multiplayer;

/** The client's connection to the server: the stand-in game's is in memory (see NetworkManager). */
public class ClientPacketListener {
}
