// Stand-in: Minecraft 1.21.1.
package net.minecraft.commands;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import standin.Game;

/** A player (or the server console, when {@code player} is null) with its permission level. */
public class CommandSourceStack {
    private final ServerPlayer player;
    private final int permission;

    public CommandSourceStack(ServerPlayer player, int permission) {
        this.player = player;
        this.permission = permission;
    }

    public ServerPlayer getPlayer() { return player; }
    public boolean hasPermission(int level) { return permission >= level; }
    /**
     * The broadcast flag is ignored here, while Minecraft also tells operators when it is true.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcast) { tell(message.get()); }
    public void sendFailure(Component message) { tell(message); }

    private void tell(Component message) {
        if (player != null) {
            player.sendSystemMessage(message);
        } else {
            Game.see("console", "", message);
        }
    }
}
