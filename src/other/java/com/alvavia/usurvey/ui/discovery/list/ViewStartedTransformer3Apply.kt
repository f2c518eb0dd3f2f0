/*
 * For one ViewStarted event, follows the discovery manager's scan status and wraps each status in
 * ScanningActivityIndicatorData. Each wrapped status is emitted as an OnStatusUpdated action.
 */
package com.alvavia.usurvey.ui.discovery.list

import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import org.telnebex.ext.takeUntilViewStopped
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action
import org.telnebex.view.events.ViewStarted

class ViewStartedTransformer3Apply(
    private val allEvents: Observable<Action>,
    private val store: StateStore<*>,
    private val parent: ViewStartedTransformer3
) : Function<ViewStarted, Observable<Action>> {

    override fun apply(it: ViewStarted): Observable<Action> {
        // Status is subscribed on the io scheduler. An error is replaced by one
        // OnStatusStreamError action, after which the stream completes. endWithValue, if set,
        // therefore still follows, and it is placed after the optional takeUntilViewStopped step.
        return parent.presenter.discoveryManager
            .observeStatus()
            .subscribeOn(Schedulers.io())
            .map(::ScanningActivityIndicatorData)
            .map<Action> { DiscoveryListPresenter.Actions.OnStatusUpdated(it) }
            .onErrorResumeNext(Function<Throwable, Observable<Action>> { error ->
                Observable.just(DiscoveryListPresenter.Actions.OnStatusStreamError(error))
            })
            .cast(Action::class.java)
            .let { if (parent.terminateViewStopped) it.takeUntilViewStopped(allEvents) else it }
            .let { if (parent.endWithValue != null) it.concatWith(Observable.just(parent.endWithValue)) else it }
    }
}
