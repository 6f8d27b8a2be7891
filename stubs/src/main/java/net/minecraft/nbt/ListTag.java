// Stand-in: Minecraft 1.21.1.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    public String getString(int i) {
        return i < size() && get(i) instanceof StringTag s ? s.value() : "";
    }
}
