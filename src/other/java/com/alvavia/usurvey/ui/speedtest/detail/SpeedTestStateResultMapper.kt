/*
 * Rx mapping step that wraps each loaded persistent speed test result in a DataResult that holds
 * it as its data.
 */
package com.alvavia.usurvey.ui.speedtest.detail

import com.alvavia.usurvey.datamodel.DataResult
import com.alvavia.usurvey.model.db.speedtest.SpeedTestResultPersistent

import io.reactivex.functions.Function

object SpeedTestStateResultMapper : Function<SpeedTestResultPersistent, DataResult<SpeedTestResultPersistent>> {

    override fun apply(event: SpeedTestResultPersistent): DataResult<SpeedTestResultPersistent> {
        return DataResult(event)
    }

}
