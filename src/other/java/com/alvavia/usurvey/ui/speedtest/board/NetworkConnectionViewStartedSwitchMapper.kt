/*
 * Turns each ViewStarted event into a stream of actions built from the presenter's network
 * connection manager. Each emitted connection goes through NewNetworkConnectionMapper, and errors
 * go to NewNetworkConnectionErrorMapper. The transformer's flags then decide whether the stream is
 * cut when the view stops and whether a final action is appended.
 */
package com.alvavia.usurvey.ui.speedtest.board

import io.reactivex.Observable
import io.reactivex.functions.Function
import org.telnebex.ext.takeUntilViewStopped
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action
import org.telnebex.view.events.ViewStarted

class NetworkConnectionViewStartedSwitchMapper(private val allEvents: Observable<Action>, private val store: StateStore<*>, private val transformer: NetworkConnectionViewStartedTransformer) : Function<ViewStarted, Observable<Action>> {
    override fun apply(event: ViewStarted): Observable<Action> {
        var ret = transformer.presenter.networkConnectionManager
                .observe()
                .map(NewNetworkConnectionMapper)
                .onErrorResumeNext(NewNetworkConnectionErrorMapper)
                .cast(Action::class.java)

        // The cut is applied before the final action is appended, so the final action still
        // arrives after a cut. In the reverse order, takeUntilViewStopped could drop it.
        if (transformer.terminateViewStopped) {
            ret = ret.takeUntilViewStopped(allEvents)
        }

        // concatWith emits this action only after the stream above completes. A stream that never
        // completes never sends it.
        if (transformer.endWithValue != null) {
            ret = ret.concatWith(Observable.just(transformer.endWithValue))
        }

        return ret
    }
}
