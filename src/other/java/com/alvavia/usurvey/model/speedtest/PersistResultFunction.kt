/*
 * Inserts a built row into the speed test database and turns the returned row id into a
 * SpeedTestResultIDReceived action through ResultIdFunction. ResultIdFunction reads the
 * originating StoreResults token back through this instance's result field.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.db.speedtest.SpeedTestResultPersistent
import com.alvavia.usurvey.model.db.speedtest.insertResult
import io.reactivex.Single
import io.reactivex.functions.Function
import timber.log.Timber

internal class PersistResultFunction(val lambda: StoreResultsLambda, val result: SpeedTestManager.Actions.StoreResults) : Function<SpeedTestResultPersistent, Single<SpeedTestManager.Actions.SpeedTestResultIDReceived>> {

    override fun apply(persistentResult: SpeedTestResultPersistent): Single<SpeedTestManager.Actions.SpeedTestResultIDReceived> {

        // The insert Single is returned unsubscribed, so it only runs when the flatMapSingle in
        // StoreResultsLambda subscribes to it.
        return lambda.transformer.manager.speedTestDb.insertResult(persistentResult)
                .doOnSuccess {
                    Timber.d("Speed test result save - result persisted")
                }
                .map(ResultIdFunction(this))
    }
}
