/*
 * Wraps each stored speed test result in a DataResult, so the database lookup has the same type as
 * its empty-case default.
 */
package com.alvavia.usurvey.ui.speedtest.detail

import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.model.db.speedtest.SpeedTestResultPersistent
import io.reactivex.functions.Function

internal object SpeedTestResultToDataResult : Function<SpeedTestResultPersistent, DataResult<SpeedTestResultPersistent>> {
    override fun apply(it: SpeedTestResultPersistent) = DataResult(
        it
    )
}
