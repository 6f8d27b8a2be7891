// Stand-in: Cobblemon 1.7.
package com.cobblemon.mod.common.api.reactive;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Holds only the handler, with no unsubscribe() as in Cobblemon.
 */
public record ObservableSubscription<T>(Function1<? super T, Unit> handler) {
}
