// Stand-in: Cobblemon 1.7.
package com.cobblemon.mod.common.api.events.entity;

import com.cobblemon.mod.common.api.events.Cancelable;
import net.minecraft.world.entity.Entity;

/** Posted before the entity is added to the world; cancelling it stops the spawn. */
public class SpawnEvent<T extends Entity> extends Cancelable {
    private final T entity;

    public SpawnEvent(T entity) { this.entity = entity; }

    public T getEntity() { return entity; }
}
