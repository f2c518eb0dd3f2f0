/*
 * Wraps each list of persisted speed test results from an RxJava stream in a presenter action,
 * passing the list as given, including an empty one.
 */
package com.alvavia.usurvey.ui.speedtest.board

import com.alvavia.usurvey.model.db.speedtest.SpeedTestResultPersistent

import io.reactivex.functions.Function

internal object NewSpeedTestPersistentResultsMapper : Function<List<SpeedTestResultPersistent>, SpeedTestBoardPresenter.Actions.NewSpeedTestPersistentResults> {
    override fun apply(results: List<SpeedTestResultPersistent>) = SpeedTestBoardPresenter.Actions.NewSpeedTestPersistentResults(results)
}
