/*
 * Builds, for one view start, the wifi connection status stream: states are reduced to ssid and
 * connected flag, deduplicated and turned into status actions, then optionally cut off and
 * optionally followed by a final action, as the owning transformer's settings say.
 */
package com.alvavia.usurvey.ui.discovery.list

import io.reactivex.Observable
import io.reactivex.functions.Function
import org.telnebex.ext.takeUntilViewStopped
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action
import org.telnebex.view.events.ViewStarted

/**
 * Maps each view start to a stream of wifi connection status actions.
 */
class DiscoveryListPresenterSpecialInlinedViewStartedTransformer5Inner(
    private val allEvents: Observable<Action>,
    private val store: StateStore<*>,
    private val transformer: DiscoveryListPresenterSpecialInlinedViewStartedTransformer5
) : Function<ViewStarted, Observable<Action>> {

    override fun apply(it: ViewStarted): Observable<Action> {
        // distinctUntilChanged compares the Pair values, so a state with the same ssid and flag as
        // the previous one emits nothing even if other fields changed; cast widens the type so
        // concatWith below can append a plain Action.
        var observable = transformer.presenter.wifiConnectionManager.observeConnectionChanges()
            .map(DiscoveryListPresenterConnectedToWifiCheckTransformer1_1)
            .distinctUntilChanged()
            .map(DiscoveryListPresenterConnectedToWifiCheckTransformer1_2)
            .cast(Action::class.java)
        if (transformer.terminateViewStopped) {
            // The full action stream is passed here, not only the ViewStarted events.
            observable = observable.takeUntilViewStopped(allEvents)
        }
        val endWithValue = transformer.endWithValue
        if (endWithValue != null) {
            // concatWith emits this value only after the status stream completes; if switchMap
            // disposes this stream on a later ViewStarted first, the value is never emitted.
            observable = observable.concatWith(Observable.just(endWithValue))
        }
        return observable
    }
}
