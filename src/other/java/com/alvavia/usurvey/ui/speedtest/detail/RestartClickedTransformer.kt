/*
 * Handles restart clicks on the speed test detail screen. Each SpeedTestRestartClickedEvent clears
 * the speed test manager, resets the presenter's result ID to DataResult(null) and then starts a
 * new test, while emitting no actions itself.
 */
package com.alvavia.usurvey.ui.speedtest.detail

import com.alvavia.usurvey.datamodel.DataResult
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.telnebex.state.StateStore
import org.telnebex.state.model.Action

class RestartClickedTransformer(
    private val presenter: SpeedTestDetailPresenter
)
    : ((Observable<Action>, StateStore<*>) -> Observable<Action>) {

    override fun invoke(stream: Observable<Action>, store: StateStore<*>): Observable<Action> {
        val inputStream = stream
            .ofType(SpeedTestRestartClickedEvent::class.java)
        if (store.currentState !is Any) {
            throw IllegalStateException("Invalid StateStore type cast")
        }
        // flatMapCompletable runs each click's restart independently, so a later click does not
        // cancel an earlier one, and the returned observable carries no items.
        return inputStream
            .flatMapCompletable {

                // The reset to DataResult(null) runs only after clear completes, so the detail
                // view switches back to the live manager state before the new test starts.
                presenter.speedTestManager.clear().doOnComplete {
                    presenter.resultIDSubject.onNext(DataResult(null))
                }.andThen(
                    presenter.speedTestManager.startSpeedTest()
                    .subscribeOn(Schedulers.io())
                )
            }
            .toObservable()
    }
}
