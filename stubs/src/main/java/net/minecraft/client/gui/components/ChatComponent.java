// Stand-in: Minecraft 1.21.1.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;
import standin.Game;

public class ChatComponent {
    public void addMessage(Component message) { Game.seeLocal("client chat", message); }
}
