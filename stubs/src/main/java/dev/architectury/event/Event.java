// Stand-in: Architectury API 13.
package dev.architectury.event;

import java.util.ArrayList;
import java.util.List;

public interface Event<T> {
    /** Every event's listeners, so that the stand-in game can start each run afresh. */
    List<List<?>> ALL = new ArrayList<>();

    void register(T listener);

    /** Stand-in: the listeners in the order registered, for the stand-in game to call. */
    List<T> listeners();

    static <T> Event<T> create() {
        List<T> listeners = new ArrayList<>();
        ALL.add(listeners);
        return new Event<>() {
            public void register(T listener) { listeners.add(listener); }
            public List<T> listeners() { return listeners; }
        };
    }
}
