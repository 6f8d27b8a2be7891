// Stand-in: Minecraft 1.21.1.
package net.minecraft.network.chat;

public record ClickEvent(Action getAction, String getValue) {
    public enum Action {
        COPY_TO_CLIPBOARD
    }
}
