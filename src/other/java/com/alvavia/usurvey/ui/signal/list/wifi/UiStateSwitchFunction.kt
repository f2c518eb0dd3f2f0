/*
 * After a view start, switches to a new inner stream chosen by SignalListStateSwitchLambda for
 * each distinct signal-list state, replacing errors with ScanResultErrorFallback.
 */
package com.alvavia.usurvey.ui.signal.list.wifi

import io.reactivex.Observable
import io.reactivex.functions.Function
import org.telnebex.ext.takeUntilViewStopped
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action
import org.telnebex.view.events.ViewStarted

internal class UiStateSwitchFunction(
    private val allEvents: Observable<Action>,
    private val store: StateStore<*>,
    private val transformer: UiStateSwitchTransformer
) : Function<ViewStarted, Observable<Action>> {

    override fun apply(it: ViewStarted): Observable<Action> = transformer.presenter.run {
        uiStateManager.observeSignalListState().toObservable()
            .distinctUntilChanged()
            .switchMap(SignalListStateSwitchLambda(this@UiStateSwitchFunction))
            .onErrorResumeNext(ScanResultErrorFallback)
            .cast(Action::class.java)
            .let { if (transformer.terminateViewStopped) it.takeUntilViewStopped(allEvents) else it }
            .let { if (transformer.endWithValue != null) it.concatWith(Observable.just(transformer.endWithValue)) else it }
    }
}
