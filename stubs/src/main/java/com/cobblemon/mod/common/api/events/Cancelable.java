// Stand-in: Cobblemon 1.7.
package com.cobblemon.mod.common.api.events;

public abstract class Cancelable {
    private boolean canceled;

    /**
     * Always false here, since this stub has no cancel() as Cobblemon's has.
     */
    public boolean isCanceled() { return canceled; }
}
