/*
 * Turns one fetched results list into a stream that repeats that same list object. It emits once
 * at once and again after each delayed signal from ResultsTimeoutMapper, so the dashboard
 * re-renders it about every 30 seconds without a new query.
 */
package com.alvavia.usurvey.ui.speedtest.dashboard;

import com.alvavia.usurvey.model.speedtest.result.SpeedtestResult;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.List;

import org.reactivestreams.Publisher;

final class ResultsListToObservable<T, R> implements Function<List<SpeedtestResult>, Publisher<? extends List<SpeedtestResult>>> {
    public static final ResultsListToObservable INSTANCE;
    static {
        ResultsListToObservable resultsListToObservable = new ResultsListToObservable();
        INSTANCE = resultsListToObservable;
    }

    ResultsListToObservable() {
    }

    // Emits the list again each time the repeat signal from ResultsTimeoutMapper fires.
    @Override
    public final Publisher<? extends List<SpeedtestResult>> apply(List<SpeedtestResult> it) {
        // The view model applies this through switchMap, so when the manager emits a newer list,
        // this repetition is disposed and only the newest list keeps repeating.
        return Flowable.just(it).repeatWhen(ResultsTimeoutMapper.INSTANCE);
    }
}
