// Stand-in: Minecraft 1.21.1.
package net.minecraft.util.datafix;

/**
 * Only the command storage type exists; the game's enum lists many kinds of data.
 */
public enum DataFixTypes {
    SAVED_DATA_COMMAND_STORAGE
}
