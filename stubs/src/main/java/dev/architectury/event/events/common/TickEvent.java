// Stand-in: Architectury API 13.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;
import net.minecraft.server.MinecraftServer;

public interface TickEvent {
    Event<Server> SERVER_POST = Event.create();

    interface Server {
        void tick(MinecraftServer server);
    }
}
