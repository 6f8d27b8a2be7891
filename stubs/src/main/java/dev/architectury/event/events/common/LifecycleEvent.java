// Stand-in: Architectury API 13.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;
import net.minecraft.server.MinecraftServer;

public interface LifecycleEvent {
    Event<ServerState> SERVER_STOPPING = Event.create();

    interface ServerState {
        void stateChanged(MinecraftServer server);
    }
}
