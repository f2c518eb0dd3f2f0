/*
 * For one ViewStarted event, follows the presenter's discovery-list state and runs
 * ViewStartedTransformer2Lambda for each new state to build result actions. Any failure is turned
 * into a single OnResultsStreamError action.
 */
package com.alvavia.usurvey.ui.discovery.list

import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import org.telnebex.ext.takeUntilViewStopped
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action
import org.telnebex.view.events.ViewStarted

class ViewStartedTransformer2Apply(
    private val allEvents: Observable<Action>,
    private val store: StateStore<*>,
    internal val parent: ViewStartedTransformer2
) : Function<ViewStarted, Observable<Action>> {

    override fun apply(it: ViewStarted): Observable<Action> {
        // Equal consecutive states are skipped, so the inner switchMap rebuilds its combined
        // stream only on a real change, disposing the one built for the previous state.
        // onErrorResumeNext emits the error action and then completes, so endWithValue, if set,
        // still follows after an error.
        return parent.presenter.uiStateManager.observeDiscoveryListState()
            .toObservable()
            .distinctUntilChanged()
            .observeOn(Schedulers.io())
            .switchMap(ViewStartedTransformer2Lambda(this))
            .onErrorResumeNext(Function<Throwable, Observable<Action>> { error ->
                Observable.just(DiscoveryListPresenter.Actions.OnResultsStreamError(error))
            })
            .cast(Action::class.java)
            .let { if (parent.terminateViewStopped) it.takeUntilViewStopped(allEvents) else it }
            .let { if (parent.endWithValue != null) it.concatWith(Observable.just(parent.endWithValue)) else it }
    }
}
