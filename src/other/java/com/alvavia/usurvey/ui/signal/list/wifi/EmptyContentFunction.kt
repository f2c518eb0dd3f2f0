/*
 * Turns a view-start event into a repeating timer whose ticks are mapped into actions, optionally
 * cut off at view stop and followed by endWithValue.
 */
package com.alvavia.usurvey.ui.signal.list.wifi

import io.reactivex.Observable
import io.reactivex.functions.Function
import org.telnebex.ext.takeUntilViewStopped
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action
import org.telnebex.view.events.ViewStarted
import java.util.concurrent.TimeUnit

internal class EmptyContentFunction(
    private val allEvents: Observable<Action>,
    private val store: StateStore<*>,
    private val transformer: EmptyContentTransformer
) : Function<ViewStarted, Observable<Action>> {

    override fun apply(it: ViewStarted): Observable<Action> {
        // The same delay sets the first wait and each later gap: with N seconds, ticks come at N,
        // 2N and 3N seconds.
        return Observable.interval(SurveyListWifiPresenter.SHOW_EMPTY_CONTENT_IF_NO_RESULTS_IN_SECONDS, TimeUnit.SECONDS)
            .map(EmptyContentMapper)
            .cast(Action::class.java)
            .let { if (transformer.terminateViewStopped) it.takeUntilViewStopped(allEvents) else it }
            .let { if (transformer.endWithValue != null) it.concatWith(Observable.just(transformer.endWithValue)) else it }
    }
}
