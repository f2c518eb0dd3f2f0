/*
 * Acts as the switchMap step of the view model's results stream. Each list from the result manager
 * becomes a stream that replays that same list until the manager emits a newer one.
 */
package com.alvavia.usurvey.ui.speedtest.result;

import com.alvavia.usurvey.model.speedtest.result.SpeedtestResult;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.List;

import org.reactivestreams.Publisher;

// Re-emits the same results list after each repeat delay
final class ResultsListMapper implements Function<List<SpeedtestResult>, Publisher<? extends List<SpeedtestResult>>> {
    public static final ResultsListMapper INSTANCE = new ResultsListMapper();

    ResultsListMapper() {
    }

    @Override
    public final Publisher<? extends List<SpeedtestResult>> apply(List<SpeedtestResult> list) {
        // Flowable.just completes right after its one item, and that completion drives
        // DelayedTimeout, which resubscribes and emits the same list again.
        return Flowable.just(list).repeatWhen(DelayedTimeout.INSTANCE);
    }
}
