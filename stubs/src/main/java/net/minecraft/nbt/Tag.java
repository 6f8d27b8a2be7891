// Stand-in: Minecraft 1.21.1.
package net.minecraft.nbt;

import java.io.Serializable;

/** Stand-in tags are saved with Java serialization instead of the NBT format. */
public interface Tag extends Serializable {
    int TAG_STRING = 8;
}
