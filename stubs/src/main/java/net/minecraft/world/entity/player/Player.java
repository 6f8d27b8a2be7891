// Stand-in: Minecraft 1.21.1.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends Entity {
    private final GameProfile profile;
    private ItemStack mainHand;

    protected Player(Level level, BlockPos pos, GameProfile profile) {
        super(level, pos, profile.getId());
        this.profile = profile;
    }

    public GameProfile getGameProfile() { return profile; }
    /**
     * Ignores the hand, so one slot serves every hand and gives null until set; the game reads the
     * main or off hand and gives an empty stack, never null.
     */
    public ItemStack getItemInHand(InteractionHand hand) { return mainHand; }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { mainHand = stack; }
}
