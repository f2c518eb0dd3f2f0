/*
 * Rebuilds finished-test view data from a saved result, so a stored test can be shown as if it had
 * just ended: step END, finished set, no error.
 */
package com.alvavia.usurvey.ui.speedtest.test

import com.alvavia.usurvey.model.db.speedtest.result.SpeedTestResultPersistent
import com.alvavia.usurvey.model.speedtest.SpeedtestState
import io.reactivex.functions.Function

internal object SpeedtestResultMapper : Function<SpeedTestResultPersistent, SpeedtestVM.SpeedtestData> {
    /**
     * Latency passes through toInt before toLong, so it is truncated to an Int first. Each
     * direction fills both paired value fields with the same stored bits and both history fields
     * with the same stored history, with the leading flag false.
     */
    override fun apply(result: SpeedTestResultPersistent): SpeedtestVM.SpeedtestData = SpeedtestVM.SpeedtestData(
            speedtestStep = SpeedtestState.Step.END,
            resultID = result.id,
            serverProvider = result.serverProvider,
            serverProviderUrl = result.serverProviderUrl,
            serverLocationCity = result.serverLocationCity,
            serverLocationCountry = result.serverLocationCountry,
            latencyMs = result.latency?.toInt()?.toLong(),
            finished = true,
            finishedAtTimestamp = result.timestamp,
            downloadData = SpeedtestVM.SpeedtestData.DirectionTestData(
                    false,
                    result.downloadBits,
                    result.downloadBits,
                    result.downloadHistory,
                    result.downloadHistory),
            uploadData = SpeedtestVM.SpeedtestData.DirectionTestData(
                    false,
                    result.uploadBits,
                    result.uploadBits,
                    result.uploadHistory,
                    result.uploadHistory),
            error = null
    )
}
