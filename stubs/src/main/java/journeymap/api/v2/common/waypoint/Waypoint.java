// Stand-in: JourneyMap API 2.
package journeymap.api.v2.common.waypoint;

public interface Waypoint {
    void setColor(int rgb);
}
