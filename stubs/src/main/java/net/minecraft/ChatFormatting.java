// Stand-in: Minecraft 1.21.1.
package net.minecraft;

public enum ChatFormatting {
    AQUA, LIGHT_PURPLE, RED, GREEN, GOLD, DARK_PURPLE, YELLOW, BLUE, GRAY, DARK_GRAY, WHITE
}
