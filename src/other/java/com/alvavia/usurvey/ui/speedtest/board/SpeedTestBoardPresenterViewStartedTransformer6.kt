/*
 * Turns every ViewStarted action into a stream of facebook.com ping actions, with the per-start
 * work done by SpeedTestBoardPresenterViewStartedTransformer6Switch using the flags and presenter
 * kept here.
 */
package com.alvavia.usurvey.ui.speedtest.board

import io.reactivex.Observable
import kotlin.jvm.functions.Function2
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action
import org.telnebex.view.events.ViewStarted

/**
 * Listen for Facebook ping updates
 */
internal class SpeedTestBoardPresenterViewStartedTransformer6 internal constructor(
    internal val terminateViewStopped: Boolean, internal
    val endWithValue: Action?, internal val presenter: SpeedTestBoardPresenter
) : Function2<Observable<Action>, StateStore<*>, Observable<Action>> {

  override fun invoke(actionsStream: Observable<Action>, store: StateStore<*>): Observable<Action> {
    val obs = actionsStream.ofType(ViewStarted::class.java)
    // A null current state makes invoke throw IllegalStateException while assembling. Each new
    // ViewStarted replaces the previous inner stream.
    val stream = if (store.getCurrentState() is Any) {
      obs.switchMap(SpeedTestBoardPresenterViewStartedTransformer6Switch(actionsStream, store, this))
    } else {
      throw IllegalStateException("Invalid StateStore type cast")
    }
    return stream
  }
}
