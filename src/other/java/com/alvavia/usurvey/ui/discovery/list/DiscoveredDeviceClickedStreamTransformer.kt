/*
 * Handles DiscoveredDeviceClicked actions by posting a StartDiscoveredDeviceDetailActivityEvent
 * with the clicked device's IP address to the presenter's activity router.
 */
package com.alvavia.usurvey.ui.discovery.list

import com.alvavia.usurvey.ui.arch.routing.StartDiscoveredDeviceDetailActivityEvent

import io.reactivex.Observable

import org.telnebex.state.StateStore
import org.telnebex.state.model.Action

class DiscoveredDeviceClickedStreamTransformer(
        private val presenter: DiscoveryListPresenter
) : (Observable<Action>, StateStore<*>) -> Observable<Action> {

    override fun invoke(stream: Observable<Action>, store: StateStore<*>): Observable<Action> {
        if (store.currentState !is Any) throw IllegalStateException("Invalid StateStore type cast")
        // flatMapCompletable lets posts for quick clicks overlap. toObservable then gives an
        // action stream with no items, so this transformer only causes side effects or an error.
        return stream
                .ofType(DiscoveredDeviceClicked::class.java)
                .flatMapCompletable { action ->
                    presenter.activityRouter
                            .postRouterEvent(StartDiscoveredDeviceDetailActivityEvent(action.ipAddress))
                }
                .toObservable<Action>()
    }

}
