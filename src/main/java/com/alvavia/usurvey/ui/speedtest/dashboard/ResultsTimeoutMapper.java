/*
 * Supplies the repeatWhen handler for the results list: each completion of the repeated source is
 * delayed 30 seconds before it triggers the next resubscription.
 */
package com.alvavia.usurvey.ui.speedtest.dashboard;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

final class ResultsTimeoutMapper<T, R> implements Function<Flowable<Object>, Publisher<?>> {
    public static final ResultsTimeoutMapper INSTANCE;
    static {
        ResultsTimeoutMapper resultsTimeoutMapper = new ResultsTimeoutMapper();
        INSTANCE = resultsTimeoutMapper;
    }

    ResultsTimeoutMapper() {
    }

    @Override
    public final Publisher<?> apply(Flowable<Object> it) {
        // This delay overload runs on RxJava's computation scheduler by default, so repeated lists
        // arrive off the caller's thread.
        return it.delay(30L, TimeUnit.SECONDS);
    }
}
