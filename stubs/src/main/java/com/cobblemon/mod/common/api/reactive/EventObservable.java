// Stand-in: Cobblemon 1.7.
package com.cobblemon.mod.common.api.reactive;

import com.cobblemon.mod.common.api.Priority;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class EventObservable<T> implements Observable<T> {
    /** Every observable, so that the stand-in game can start each run afresh. */
    public static final List<EventObservable<?>> ALL = new ArrayList<>();

    private final List<ObservableSubscription<T>> subscriptions = new ArrayList<>();

    public EventObservable() { ALL.add(this); }

    /**
     * Priority is ignored: handlers run in subscription order, unlike Cobblemon, which orders by
     * priority.
     */
    public ObservableSubscription<T> subscribe(Priority priority, Function1<? super T, Unit> handler) {
        ObservableSubscription<T> subscription = new ObservableSubscription<>(handler);
        subscriptions.add(subscription);
        return subscription;
    }

    public void emit(T event) { List.copyOf(subscriptions).forEach(s -> s.handler().invoke(event)); }

    public void clear() { subscriptions.clear(); }
}
