// Stand-in: Minecraft 1.21.1.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public record ItemStack(Item getItem) {
    public ItemStack(ItemLike item) {
        this(item.asItem());
    }
}
