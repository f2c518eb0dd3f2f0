/*
 * Builds the stream for one ViewStarted. Each value from the presenter's IP address observable
 * starts a fresh google.com pinger and maps its results to actions, or emits a null ping status
 * when there is no usable address. It may stop via takeUntilViewStopped and then append
 * endWithValue.
 */
package com.alvavia.usurvey.ui.speedtest.board

import com.alvavia.usurvey.datamodel.DataResult
import io.reactivex.Observable
import io.reactivex.functions.Function
import org.telnebex.ext.takeUntilViewStopped
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action
import org.telnebex.view.events.ViewStarted

/**
 * Listen for Google ping updates
 */
internal class SpeedTestBoardPresenterViewStartedTransformer5Switch(
    internal val allEvents: Observable<Action>,
    internal val store: StateStore<*>,
    internal val transformer: SpeedTestBoardPresenterViewStartedTransformer5
) : Function<ViewStarted, Observable<Action>> {

  override fun apply(viewStarted: ViewStarted): Observable<Action> {
    // switchMap disposes the running ping whenever a new IP address value arrives, so only the
    // latest address is being pinged.
    val stream = transformer.presenter.newIPAddressChangedObservable()
        .switchMap {

          // The unchecked cast throws ClassCastException if the element is not a DataResult.
          val ipAddress = (it as DataResult<String>).data

          // A whitespace-only address such as " " counts as no address and leads to
          // NewGooglePingResponse(null).
          if (ipAddress != null && ipAddress.isNotBlank()) {

            transformer.presenter.newPinger("google.com")
                .ping()
                .map(NewPingGoogleTransformer)

          } else {
            Observable.just(
                SpeedTestBoardPresenter.Actions.NewGooglePingResponse(
                    pingManagerStatus = null
                )
            )
          }
        }
        .cast(Action::class.java)
    val terminated = if (transformer.terminateViewStopped) {
      stream.takeUntilViewStopped(allEvents)
    } else {
      stream
    }
    // endWithValue follows only after normal completion of the possibly cut-off stream.
    return if (transformer.endWithValue != null) terminated.concatWith(Observable.just(transformer.endWithValue)) else terminated
  }
}
