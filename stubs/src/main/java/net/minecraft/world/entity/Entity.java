// Stand-in: Minecraft 1.21.1.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public abstract class Entity {
    public enum RemovalReason {
        KILLED, DISCARDED, UNLOADED_TO_CHUNK
    }

    private final Level level;
    /**
     * The position is fixed at construction, and getX and getZ give the block's centre, so a pos
     * of (3,64,-2) reads as 3.5, 64, -1.5, where the game keeps a free, changing double position.
     */
    private final BlockPos pos;
    private final UUID uuid;
    private final RandomSource random = RandomSource.create();
    private RemovalReason removalReason;

    /**
     * Takes a position and UUID directly; the game's constructor takes an entity type and a level
     * instead.
     */
    protected Entity(Level level, BlockPos pos, UUID uuid) {
        this.level = level;
        this.pos = pos;
        this.uuid = uuid;
    }

    public Level level() { return level; }
    public BlockPos blockPosition() { return pos; }
    public double getX() { return pos.getX() + 0.5; }
    public double getY() { return pos.getY(); }
    public double getZ() { return pos.getZ() + 0.5; }
    public UUID getUUID() { return uuid; }
    public RandomSource getRandom() { return random; }
    public boolean isRemoved() { return removalReason != null; }
    public RemovalReason getRemovalReason() { return removalReason; }
    /**
     * Only records the reason, while the game also runs the entity's removal callbacks.
     */
    public void remove(RemovalReason reason) { removalReason = reason; }
    public void discard() { remove(RemovalReason.DISCARDED); }
}
