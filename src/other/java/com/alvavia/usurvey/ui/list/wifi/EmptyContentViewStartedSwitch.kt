/*
 * For one ViewStarted event, builds a repeating empty-content timer: Observable.interval ticks
 * every SHOW_EMPTY_CONTENT_IF_NO_RESULTS_IN_SECONDS seconds, and EmptyContentTimeoutMapper turns
 * each tick into a timeout action. The flags of the owning EmptyContentViewStartedTransformer
 * decide two things: whether takeUntilViewStopped over all events is applied, and whether a final
 * action follows.
 */
package com.alvavia.usurvey.ui.list.wifi

import io.reactivex.Observable
import org.telnebex.ext.takeUntilViewStopped
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action
import org.telnebex.view.events.ViewStarted
import java.util.concurrent.TimeUnit

class EmptyContentViewStartedSwitch(private val allEvents: Observable<Action>,
                                    private val store: StateStore<*>,
                                    private val transformer: EmptyContentViewStartedTransformer) : io.reactivex.functions.Function<ViewStarted, Observable<Action>> {

    override fun apply(it: ViewStarted): Observable<Action> {
        val receiver = allEvents
        val store = store

        // With a delay of 3, ticks come at 3, 6 and 9 seconds and go on until disposed or cut by
        // the step below.
        val action = Observable.interval(SurveyListWifiPresenter.SHOW_EMPTY_CONTENT_IF_NO_RESULTS_IN_SECONDS, TimeUnit.SECONDS)
                .map(EmptyContentTimeoutMapper)
                .cast(Action::class.java)
                .let {
                    if (transformer.terminateViewStopped)
                        it.takeUntilViewStopped(allEvents)
                    else
                        it
                }
                .let {
                    // The end value is emitted only once the timer stream above has completed.
                    if (transformer.endWithValue != null)
                        it.concatWith(Observable.just(transformer.endWithValue))
                    else
                        it
                }

        return action
    }

}
