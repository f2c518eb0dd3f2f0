/*
 * Routes each Start action into the stream built by StartLambda. switchMap disposes the previous
 * Start's stream when a new Start arrives, so only the latest run stays active.
 */
package com.alvavia.usurvey.model.speedtest

import io.reactivex.Observable
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action

class StartTransformer(internal val manager: SpeedTestManager)
    : (Observable<Action>, StateStore<*>) -> Observable<Action> {
    override fun invoke(stream: Observable<Action>, store: StateStore<*>): Observable<Action> = stream
            .ofType(SpeedTestManager.Actions.Start::class.java)
            .switchMap(StartLambda(this))
}
