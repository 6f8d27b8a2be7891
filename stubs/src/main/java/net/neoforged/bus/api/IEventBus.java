// Stand-in: NeoForge 21.1.
package net.neoforged.bus.api;

import java.util.function.Consumer;

/**
 * Declares only these two methods; NeoForge's bus also has register and priority overloads.
 */
public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> listener);

    <T extends Event> T post(T event);
}
