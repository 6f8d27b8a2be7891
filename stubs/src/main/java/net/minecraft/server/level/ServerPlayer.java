// Stand-in: Minecraft 1.21.1.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import standin.Game;

/** What the player is sent is printed by the stand-in game as what this player sees. */
public class ServerPlayer extends Player {
    public final MinecraftServer server;
    /**
     * A connection with no network behind it, made with the player, while the game assigns one
     * when the player logs in.
     */
    public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(this);

    public ServerPlayer(MinecraftServer server, ServerLevel level, BlockPos pos, GameProfile profile) {
        super(level, pos, profile);
        this.server = server;
    }

    /**
     * Records the message for printing under the "chat" channel instead of sending a system chat
     * packet to a client.
     */
    public void sendSystemMessage(Component message) { Game.see(getGameProfile().getName(), "chat", message); }

    public void displayClientMessage(Component message, boolean actionBar) {
        // Chooses the "actionbar" or "chat" channel from the flag instead of sending a packet.
        Game.see(getGameProfile().getName(), actionBar ? "actionbar" : "chat", message);
    }
}
