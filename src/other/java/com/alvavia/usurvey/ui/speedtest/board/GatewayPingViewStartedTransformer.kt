/*
 * Pings the wifi gateway whenever the view starts. The transformer keeps only ViewStarted events
 * and hands each one to the switch, which follows the presenter's wifi state and pings the current
 * gateway. Because switchMap is used at both levels, a new ViewStarted restarts the whole chain
 * and a new wifi state drops the ping already running.
 */
package com.alvavia.usurvey.ui.speedtest.board

import com.alvavia.usurvey.model.wifi.connection.WifiConnectionState
import io.reactivex.Observable
import io.reactivex.functions.Function
import org.telnebex.ext.takeUntilViewStopped
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action
import org.telnebex.view.events.ViewStarted

class GatewayPingViewStartedTransformer(
        internal val terminateViewStopped: Boolean,
        internal val endWith: Action?,
        internal val presenterRef: SpeedTestBoardPresenter
) : Function2<Observable<Action>, StateStore<*>, Observable<Action>> {

    override fun invoke(allEvents: Observable<Action>, store: StateStore<*>): Observable<Action> {
        val events = allEvents
                .ofType(ViewStarted::class.java)
        // Only a null value fails an is Any test, so this throws at assembly time when the store
        // has no current state.
        if (store.currentState !is Any) {
            throw IllegalStateException("Invalid StateStore type cast")
        }
        return events
                .switchMap(GatewayPingViewStartedSwitch(allEvents, store, this))
    }
}

class GatewayPingViewStartedSwitch(
        internal val allEvents: Observable<Action>,
        internal val store: StateStore<*>,
        internal val transformer: GatewayPingViewStartedTransformer
) : Function<ViewStarted, Observable<Action>> {

    override fun apply(it: ViewStarted): Observable<Action> {
        var observable = transformer.presenterRef.wifiConnectionManager.observe()
                .switchMap { wifiConnection: WifiConnectionState ->
                    // Only a connected network with a known gateway can be pinged
                    if (wifiConnection.connected && wifiConnection.gateway != null) {
                        transformer.presenterRef.newPinger(wifiConnection.gateway!!)
                                .ping()
                                .map(GatewayPingStatusToResponse)
                    } else {
                        // An example is a dropped connection, or one without a gateway: the stream
                        // then emits a single response whose status is null.
                        Observable.just(SpeedTestBoardPresenter.Actions.NewGatewayPingResponse(null))
                    }
                }
                .cast(Action::class.java)
        if (transformer.terminateViewStopped) {
            observable = observable.takeUntilViewStopped(allEvents)
        }
        val endWith = transformer.endWith
        if (endWith != null) {
            // The end action is emitted only after the inner stream completes, so a stream that a
            // later ViewStarted disposes never emits it.
            observable = observable.concatWith(Observable.just(endWith))
        }
        return observable
    }
}
