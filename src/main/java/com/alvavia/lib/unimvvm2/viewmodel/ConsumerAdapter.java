/*
 * Wraps a Kotlin one-argument function as an RxJava Consumer so SealedViewModel can hand it to
 * subscribe; the function's return value is discarded.
 */
package com.alvavia.lib.unimvvm2.viewmodel;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class ConsumerAdapter<T> implements Consumer<T> {
    final Function1 function;

    ConsumerAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(T value) {
        function.invoke(value);
    }
}
