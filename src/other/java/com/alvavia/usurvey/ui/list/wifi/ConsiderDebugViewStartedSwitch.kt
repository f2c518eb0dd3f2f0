/*
 * For one ViewStarted event, builds a repeating timer of actions: Observable.interval ticks every
 * SHOW_CONSIDER_DEBUG_BY_SYSTEM_SETTINGS_AFTER_SECONDS seconds, and
 * ConsiderDebugBySystemSettingsTimeoutMapper turns each tick into a timeout action. The flags of
 * the owning ConsiderDebugViewStartedTransformer decide two things: whether takeUntilViewStopped
 * over all events is applied, and whether a final action is appended.
 */
package com.alvavia.usurvey.ui.list.wifi

import io.reactivex.Observable
import org.telnebex.ext.takeUntilViewStopped
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action
import org.telnebex.view.events.ViewStarted
import java.util.concurrent.TimeUnit

class ConsiderDebugViewStartedSwitch(private val allEvents: Observable<Action>,
                                     private val store: StateStore<*>,
                                     private val transformer: ConsiderDebugViewStartedTransformer) : io.reactivex.functions.Function<ViewStarted, Observable<Action>> {

    override fun apply(it: ViewStarted): Observable<Action> {
        val receiver = allEvents
        val store = store

        // With a delay of 5, ticks 0, 1 and 2 arrive at 5, 10 and 15 seconds; interval never
        // completes by itself.
        val action = Observable.interval(SurveyListWifiPresenter.SHOW_CONSIDER_DEBUG_BY_SYSTEM_SETTINGS_AFTER_SECONDS, TimeUnit.SECONDS)
                .map(ConsiderDebugBySystemSettingsTimeoutMapper)
                .cast(Action::class.java)
                .let {
                    if (transformer.terminateViewStopped)
                        it.takeUntilViewStopped(allEvents)
                    else
                        it
                }
                .let {
                    // concatWith emits the end value only after the timer stream completes, so it
                    // appears only once a step above has ended that stream.
                    if (transformer.endWithValue != null)
                        it.concatWith(Observable.just(transformer.endWithValue))
                    else
                        it
                }

        return action
    }

}
