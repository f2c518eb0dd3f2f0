/*
 * For one ViewStarted event, starts a discovery scan through the presenter's discovery manager
 * over three discovery types, subscribed on the io scheduler. The scan is exposed as an Action
 * stream that can be trimmed and given a closing action.
 */
package com.alvavia.usurvey.ui.discovery.list

import com.alvavia.usurvey.model.discovery.DiscoveryType
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import org.telnebex.ext.takeUntilViewStopped
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action
import org.telnebex.view.events.ViewStarted

class ViewStartedTransformer4Apply(
    private val allEvents: Observable<Action>,
    private val store: StateStore<*>,
    private val parent: ViewStartedTransformer4
) : Function<ViewStarted, Observable<Action>> {

    override fun apply(it: ViewStarted): Observable<Action> {
        // The types are passed in the order UBNT, UPNP, SUBNET. Scan errors are not caught here,
        // so they reach the subscriber and the concatenated endWithValue is then skipped.
        return parent.presenter.discoveryManager
            .scan(
                listOf(
                    DiscoveryType.UBNT,
                    DiscoveryType.UPNP,
                    DiscoveryType.SUBNET
                )
            )
            .subscribeOn(Schedulers.io())
            .toObservable<Action>()
            .cast(Action::class.java)
            .let { if (parent.terminateViewStopped) it.takeUntilViewStopped(allEvents) else it }
            .let { if (parent.endWithValue != null) it.concatWith(Observable.just(parent.endWithValue)) else it }
    }
}
