/*
 * Builds the stream for one ViewStarted. It follows the network connection state and, while
 * internet is available, maps the presenter's public IP info into NewPublicIPInfo actions.
 * Otherwise it emits a NoInternetConnectionAvailableException action. It may stop via
 * takeUntilViewStopped and then append endWithValue.
 */
package com.alvavia.usurvey.ui.speedtest.board

import io.reactivex.Observable
import io.reactivex.functions.Function
import org.telnebex.ext.takeUntilViewStopped
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action
import org.telnebex.view.events.ViewStarted

/**
 * Listen for public IP info updates
 */
internal class SpeedTestBoardPresenterViewStartedTransformer4Switch internal constructor(
    internal val allEvents: Observable<Action>,
    internal val store: StateStore<*>,
    internal val transformer: SpeedTestBoardPresenterViewStartedTransformer4
) : Function<ViewStarted, Observable<Action>> {

  override fun apply(viewStarted: ViewStarted): Observable<Action> {
    // distinctUntilChanged keeps equal consecutive connection states from restarting the lookup,
    // and switchMap disposes the old lookup when the state changes. onErrorResumeNext comes after
    // switchMap, so an error from either source is mapped once and the connection stream is not
    // resubscribed.
    val stream = transformer.presenter.networkConnectionManager.observe()
        .distinctUntilChanged()
        .switchMap {
          if (it.hasInternet) {
            transformer.presenter.publicIPInfoManager.publicIPInfo
                .map(NewPublicIPInfoTransformer)
          } else {
            // With no internet there is a single action: publicIPInfo is null and the error is
            // set.
            Observable.just(
                SpeedTestBoardPresenter.Actions.NewPublicIPInfo(
                    publicIPInfo = null,
                    error = NoInternetConnectionAvailableException()
                )
            )
          }
        }
        .onErrorResumeNext(NewPublicIPInfoErrorTransformer)
        .cast(Action::class.java)
    val terminated = if (transformer.terminateViewStopped) {
      stream.takeUntilViewStopped(allEvents)
    } else {
      stream
    }
    // endWithValue is emitted only after the stream completes. If it never completes or ends in an
    // error, that value never appears.
    return if (transformer.endWithValue != null) terminated.concatWith(Observable.just(transformer.endWithValue)) else terminated
  }
}
