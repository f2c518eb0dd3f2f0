/*
 * Turns a view-start event into a repeating timer whose ticks are mapped into actions; the
 * transformer's flags decide whether it stops with the view and whether a final action follows.
 */
package com.alvavia.usurvey.ui.signal.list.wifi

import io.reactivex.Observable
import io.reactivex.functions.Function
import org.telnebex.ext.takeUntilViewStopped
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action
import org.telnebex.view.events.ViewStarted
import java.util.concurrent.TimeUnit

internal class ConsiderDebugFunction(
    private val allEvents: Observable<Action>,
    private val store: StateStore<*>,
    private val transformer: ConsiderDebugTransformer
) : Function<ViewStarted, Observable<Action>> {

    override fun apply(it: ViewStarted): Observable<Action> {
        // The first tick arrives one full period after start; since interval never completes on
        // its own, endWithValue is never emitted unless takeUntilViewStopped is also applied.
        return Observable.interval(SurveyListWifiPresenter.SHOW_CONSIDER_DEBUG_BY_SYSTEM_SETTINGS_AFTER_SECONDS, TimeUnit.SECONDS)
            .map(ConsiderDebugMapper)
            .cast(Action::class.java)
            .let { if (transformer.terminateViewStopped) it.takeUntilViewStopped(allEvents) else it }
            .let { if (transformer.endWithValue != null) it.concatWith(Observable.just(transformer.endWithValue)) else it }
    }
}
