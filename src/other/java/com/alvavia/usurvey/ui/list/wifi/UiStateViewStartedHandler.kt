/*
 * For one ViewStarted event, maps the presenter's wifi list ui state through UiStateMapper into
 * actions. The stop and end-value settings are read from the given transformer on every call.
 */
package com.alvavia.usurvey.ui.list.wifi

import io.reactivex.Observable
import io.reactivex.functions.Function
import org.telnebex.ext.takeUntilViewStopped
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action
import org.telnebex.view.events.ViewStarted

class UiStateViewStartedHandler(
        private val allEvents: Observable<Action>,
        private val store: StateStore<*>,
        private val transformer: UiStateViewStartedTransformer
) : Function<ViewStarted, Observable<Action>> {

    override fun apply(it: ViewStarted): Observable<Action> {
        // Consecutive equal mapped actions are dropped, so an unchanged state yields one action.
        val receiver = transformer.presenter.uiStateManager.observeSurveyListWifiStateChanges()
                .map(UiStateMapper)
                .distinctUntilChanged()

        var observable: Observable<Action> = receiver.cast(Action::class.java)
        if (transformer.terminateViewStopped) {
            observable = observable.takeUntilViewStopped(allEvents)
        }
        // The end value follows only after the stream completes, for example once
        // takeUntilViewStopped ends it.
        if (transformer.endWithValue != null) {
            observable = observable.concatWith(Observable.just(transformer.endWithValue))
        }
        return observable
    }
}
