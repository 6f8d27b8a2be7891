// Stand-in: Minecraft 1.21.1.
package net.minecraft.server.network;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.level.ServerPlayer;
import standin.Game;

public class ServerGamePacketListenerImpl {
    private final ServerPlayer player;

    public ServerGamePacketListenerImpl(ServerPlayer player) { this.player = player; }

    /**
     * Only title and sound packets produce output; every other packet is dropped silently, where
     * the game sends all packets over the connection.
     */
    public void send(Packet<?> packet) {
        String name = player.getGameProfile().getName();
        if (packet instanceof ClientboundSetTitleTextPacket t) {
            Game.see(name, "title", t.text());
        } else if (packet instanceof ClientboundSoundPacket s) {
            // Prints only the sound id and volume, and ignores source, position, pitch and seed.
            Game.see(name, "sound", Component.literal(s.sound().value().location() + " volume " + s.volume()));
        }
    }
}
