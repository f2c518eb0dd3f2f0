/*
 * Shared do-nothing one-argument function that subscribeObservableUntilClearedDefault substitutes
 * when the mask's 1 bit is set, so the Flowable is still subscribed and tied to clearing but its
 * items are ignored.
 */
package com.alvavia.lib.unimvvm2.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpConsumerTwo extends Lambda implements Function1 {
    public static final NoOpConsumerTwo INSTANCE = new NoOpConsumerTwo();

    NoOpConsumerTwo() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        consume(p1);
        return Unit.INSTANCE;
    }

    public final void consume(Object obj) {
    }
}
