package com.alvavia.usurvey.ui.wireless;

import com.alvavia.usurvey.signal.Signal;

import io.reactivex.functions.Function;

import kotlin.Unit;

import shared.lib.core.rx.ext.optional.NullableValue;

/**
 * Maps each item to Unit. Items must be NullableValue instances, or the cast throws.
 */
final class NoOpSignalConsumer<T, R> implements Function {
    public static final NoOpSignalConsumer INSTANCE = new NoOpSignalConsumer();

    NoOpSignalConsumer() {
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        acceptSignal((NullableValue) obj);
        return Unit.INSTANCE;
    }

    // Only turns each emitted signal into Unit; the value itself is not used.
    public final void acceptSignal(NullableValue<? extends Signal> it) {
    }
}
