/*
 * For each ViewStarted, observes the presenter's wifi connection manager. Each update is mapped
 * through NewWifiConnectionMapper, and errors are handed to NewWifiConnectionErrorMapper instead
 * of ending the action stream. Both results are cast to Action. The transformer's flags optionally
 * cut the stream on view stop and append a final action.
 */
package com.alvavia.usurvey.ui.speedtest.board

import io.reactivex.Observable
import io.reactivex.functions.Function
import org.telnebex.ext.takeUntilViewStopped
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action
import org.telnebex.view.events.ViewStarted

class WifiConnectionViewStartedSwitchMapper(private val allEvents: Observable<Action>, private val store: StateStore<*>, private val transformer: WifiConnectionViewStartedTransformer) : Function<ViewStarted, Observable<Action>> {
    override fun apply(event: ViewStarted): Observable<Action> {
        var ret = transformer.presenter.wifiConnectionManager
                .observe()
                .map(NewWifiConnectionMapper)
                .onErrorResumeNext(NewWifiConnectionErrorMapper)
                .cast(Action::class.java)

        // The stop cut is placed before the appended action so that the final action still follows
        // the cut.
        if (transformer.terminateViewStopped) {
            ret = ret.takeUntilViewStopped(allEvents)
        }

        // concatWith waits for completion, so this action appears only if the stream above ends.
        if (transformer.endWithValue != null) {
            ret = ret.concatWith(Observable.just(transformer.endWithValue))
        }

        return ret
    }
}
