/*
 * Runs as a switchMap step. For each result ID it follows the speed test manager's state stream
 * and keeps states that pass SwitchToPersistentResultFilter2. It then pushes each kept state's
 * result ID into the presenter's resultIDSubject.
 */
package com.alvavia.usurvey.ui.speedtest.detail

import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.model.speedtest.UltimateSpeedTestState
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class SwitchToPersistentResult(
    private val outer: ViewStartedTransformer2
) : Function<DataResult<Long>, Observable<UltimateSpeedTestState>> {
    override fun apply(resultID: DataResult<Long>): Observable<UltimateSpeedTestState> {
        return outer.presenter.speedTestManager.observeState()
            .filter(SwitchToPersistentResultFilter2)
            // Publishes the result ID of each matching speed test state
            .doOnNext { outer.presenter.resultIDSubject.onNext(DataResult(it.resultID)) }
    }
}
