/*
 * Wraps a saved speed test result in a DataResult so it can flow through streams that expect that
 * wrapper type.
 */
package com.alvavia.usurvey.ui.speedtest.test

import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.model.db.speedtest.result.SpeedTestResultPersistent
import io.reactivex.functions.Function

internal object DataResultMapper :
    Function<SpeedTestResultPersistent, DataResult<SpeedTestResultPersistent>> {
    override fun apply(result: SpeedTestResultPersistent): DataResult<SpeedTestResultPersistent> =
        DataResult(result)
}
