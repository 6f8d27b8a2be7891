// Stand-in: JourneyMap API 2.
package journeymap.api.v2.client;

public interface IClientPlugin {
    void initialize(IClientAPI clientAPI);

    String getModId();
}
