/*
 * For one ViewStarted event, turns each discovery-list state from the presenter's UI state manager
 * into a Navigate action, then optionally trims the stream and appends a closing action.
 */
package com.alvavia.usurvey.ui.discovery.list

import io.reactivex.Observable
import io.reactivex.functions.Function
import org.telnebex.ext.takeUntilViewStopped
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action
import org.telnebex.view.events.ViewStarted

class ViewStartedTransformer1Apply(
    private val allEvents: Observable<Action>,
    private val store: StateStore<*>,
    private val parent: ViewStartedTransformer1
) : Function<ViewStarted, Observable<Action>> {

    override fun apply(it: ViewStarted): Observable<Action> {
        // Consecutive equal Navigate actions are dropped. The end action is concatenated after the
        // optional takeUntilViewStopped step, so it is emitted only once that stream completes,
        // and never if it errors.
        return parent.presenter.uiStateManager.observeDiscoveryListState().toObservable()
            .map(DiscoveryListPresenter.Actions::Navigate)
            .distinctUntilChanged()
            .cast(Action::class.java)
            .let { if (parent.terminateViewStopped) it.takeUntilViewStopped(allEvents) else it }
            .let { if (parent.endWithValue != null) it.concatWith(Observable.just(parent.endWithValue)) else it }
    }
}
