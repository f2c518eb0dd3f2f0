/*
 * Shared do-nothing one-argument function that subscribeStreamFunctionDefault substitutes when the
 * mask's 1 bit is set; invoke ignores its argument and returns Unit.
 */
package com.alvavia.lib.unimvvm2.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpConsumerOne extends Lambda implements Function1 {
    public static final NoOpConsumerOne INSTANCE = new NoOpConsumerOne();

    NoOpConsumerOne() {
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
