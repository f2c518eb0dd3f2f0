/*
 * Reacts to ViewFreshCreationEvent actions by switching to the stream that
 * ViewFreshCreationSwitchMap builds for the presenter. Other action types are dropped.
 */
package com.alvavia.usurvey.ui.speedtest.detail

import com.alvavia.usurvey.ui.base.ViewFreshCreationEvent
import io.reactivex.Observable
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action

class ViewFreshCreationTransformer(private val presenter: SpeedTestDetailPresenter)
    : ((Observable<Action>, StateStore<*>) -> Observable<Action>) {

    override fun invoke(stream: Observable<Action>, store: StateStore<*>): Observable<Action> {
        val inputStream = stream
            .ofType(ViewFreshCreationEvent::class.java)
        if (store.currentState !is Any) {
            throw IllegalStateException("Invalid StateStore type cast")
        }
        // switchMap disposes the stream of an earlier creation event as soon as a newer one
        // arrives, so only the latest creation drives output.
        return inputStream
            .switchMap(ViewFreshCreationSwitchMap(presenter))
    }

}
