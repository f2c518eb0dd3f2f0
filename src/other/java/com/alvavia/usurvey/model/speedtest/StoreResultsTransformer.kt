/*
 * Turns every StoreResults action into the ID action that StoreResultsLambda produces. flatMap
 * keeps earlier stores running when a later action arrives, unlike the switchMap in
 * StartTransformer.
 */
package com.alvavia.usurvey.model.speedtest

import io.reactivex.Observable
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action

class StoreResultsTransformer(internal val manager: SpeedTestManager)
    : (Observable<Action>, StateStore<*>) -> Observable<Action> {
    override fun invoke(stream: Observable<Action>, store: StateStore<*>): Observable<Action> {
        return stream.ofType(SpeedTestManager.Actions.StoreResults::class.java)
                .flatMap(StoreResultsLambda(this))
    }
}
