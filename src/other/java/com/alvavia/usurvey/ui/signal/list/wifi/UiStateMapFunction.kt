/*
 * After a view start, maps each signal-list state from the presenter's UI state manager into an
 * action, under the transformer's stop and closing-action flags.
 */
package com.alvavia.usurvey.ui.signal.list.wifi

import io.reactivex.Observable
import io.reactivex.functions.Function
import org.telnebex.ext.takeUntilViewStopped
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action
import org.telnebex.view.events.ViewStarted

internal class UiStateMapFunction(
    private val allEvents: Observable<Action>,
    private val store: StateStore<*>,
    private val transformer: UiStateMapTransformer
) : Function<ViewStarted, Observable<Action>> {

    override fun apply(it: ViewStarted): Observable<Action> = transformer.presenter.run {
        uiStateManager.observeSignalListState().toObservable()
            .map(SignalListStateUiMapper)
            .distinctUntilChanged()
            .cast(Action::class.java)
            .let { if (transformer.terminateViewStopped) it.takeUntilViewStopped(allEvents) else it }
            .let { if (transformer.endWithValue != null) it.concatWith(Observable.just(transformer.endWithValue)) else it }
    }
}
