/*
 * Reacts to every ReportResults action on the store's action stream by sending a report, and emits
 * no actions of its own. The merged Completable is turned back into an Observable only to fit the
 * transformer signature.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.utility.ignoreErrors
import io.reactivex.Observable
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action

class ReportResultsTransformer(internal val manager: SpeedTestManager)
    : (Observable<Action>, StateStore<*>) -> Observable<Action> {
    override fun invoke(stream: Observable<Action>, store: StateStore<*>): Observable<Action> {
        // Each action gets its own inner stream, so the error logging and ignoreErrors apply to
        // one report's failure rather than to the whole action stream. flatMapCompletable lets
        // several reports run at once.
        return stream.ofType(SpeedTestManager.Actions.ReportResults::class.java)
                .flatMapCompletable { action ->
                    Observable.just(action)
                            .flatMapCompletable(ReportResultsLambda(this))
                            .doOnError(ReportErrorConsumer)
                            .ignoreErrors()
                }
                .toObservable()
    }
}
