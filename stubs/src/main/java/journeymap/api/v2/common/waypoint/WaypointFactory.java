// Stand-in: JourneyMap API 2.
package journeymap.api.v2.common.waypoint;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public final class WaypointFactory {
    public static Waypoint createWaypoint(String modId, BlockPos pos, String name, ResourceKey<Level> dimension,
            boolean persistent) {
        return new Waypoint() {
            private int color;

            public void setColor(int rgb) { color = rgb; }

            @Override
            public String toString() {
                return String.format("%s at %s in %s, color #%06X, %s", name, pos, dimension.location(), color,
                        persistent ? "permanent" : "temporary");
            }
        };
    }
}
