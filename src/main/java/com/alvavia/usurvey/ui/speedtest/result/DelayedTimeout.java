/*
 * Serves as the repeatWhen handler inside ResultsListMapper: each completion notification is
 * delayed before it is passed back, and that delay sets the gap between repeats.
 */
package com.alvavia.usurvey.ui.speedtest.result;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

// Repeat handler: resubscribes 30 seconds after each completion
final class DelayedTimeout implements Function<Flowable<Object>, Publisher<?>> {
    public static final DelayedTimeout INSTANCE = new DelayedTimeout();

    DelayedTimeout() {
    }

    @Override
    public final Publisher<?> apply(Flowable<Object> completions) {
        // delay without a scheduler argument runs on RxJava's computation scheduler, so each
        // repeat is emitted off the caller's thread.
        return completions.delay(30L, TimeUnit.SECONDS);
    }
}
