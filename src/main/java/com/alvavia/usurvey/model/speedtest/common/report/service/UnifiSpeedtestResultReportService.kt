/*
 * Reports one finished speedtest to the controller API and returns the id it gives back. It takes
 * a single snapshot of the controller API holder and the public IP status, then builds a one-entry
 * report from the state. The subtype of the state sets the method, name and url, and both rates go
 * from bits to bytes per second. When no API is held, it emits a Result with a null id and submits
 * nothing.
 */
package com.alvavia.usurvey.model.speedtest.common.report.service

import com.alvavia.usurvey.datamodel.ApiDataState
import com.alvavia.usurvey.model.publicip.PublicIP
import com.alvavia.usurvey.model.speedtest.Speedtest
import com.alvavia.usurvey.model.speedtest.a2a.App2AppSpeedtestState
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtestState
import com.alvavia.usurvey.model.speedtest.internet.mainTestServer
import com.alvavia.usurvey.model.speedtest.lan.LocalSpeedtestState
import com.alvavia.usurvey.model.unifi.UnifiControllerApi
import com.alvavia.usurvey.model.unifi.model.ApiUnifiSpeedtestReport

import io.reactivex.Single
import io.reactivex.rxkotlin.Flowables

class UnifiSpeedtestResultReportService(
        private val unifiControllerApiManager: UnifiControllerApi.Manager,
        private val publicIPService: PublicIP.Service
) : SpeedtestResultReportService<UnifiSpeedtestResultReportService.Result> {

    /**
     * combineLatest emits only after both sources have emitted once, and firstOrError keeps just
     * that first pair, so later changes to the API or the IP status do not affect this report.
     */
    override fun report(state: Speedtest.State): Single<Result> = Flowables
            .combineLatest(unifiControllerApiManager.api, publicIPService.status)
            .firstOrError()
            .flatMap { (unifiControllerApi, publicIp) ->
                unifiControllerApi.value?.let { api ->
                    val publicIPStatus = (publicIp as? ApiDataState.Available)?.data as? PublicIP.Status
                    // The ISP name and public IP stay null unless the status is Available and
                    // carries a PublicIP.Status.
                    val ispName = publicIPStatus?.ispName
                    val publicIP = publicIPStatus?.publicIP

                    // Any other state subtype throws here, inside flatMap, so the returned Single
                    // fails instead of sending a report.
                    val method = when (state) {
                        is InternetSpeedtestState -> "INTERNET"
                        is LocalSpeedtestState -> "LOCAL_DEVICE"
                        is App2AppSpeedtestState -> "LOCAL_CLIENT"
                        else -> throw IllegalStateException()
                    }

                    // A local device test sends an empty name, while an internet test sends null
                    // when it has no main test server.
                    val name = when (state) {
                        is InternetSpeedtestState -> state.mainTestServer?.provider
                        is LocalSpeedtestState -> ""
                        is App2AppSpeedtestState -> state.params.name
                        else -> throw IllegalStateException()
                    }

                    val url = when (state) {
                        is InternetSpeedtestState -> state.mainTestServer?.url
                        is LocalSpeedtestState -> state.params.ip
                        is App2AppSpeedtestState -> state.params.ip
                        else -> throw IllegalStateException()
                    }

                    // bits per second -> bytes per second
                    val downloadBytesPerSecond = (state.downloadState.nullableData as? Speedtest.Measurement)
                            ?.let { measurement -> measurement.bitsPerSecond / 8 }

                    // This is null when the upload state holds no Measurement; for example,
                    // 80000000 bits per second becomes 10000000 bytes per second.
                    val uploadBytesPerSecond = (state.uploadState.nullableData as? Speedtest.Measurement)
                            ?.let { measurement -> measurement.bitsPerSecond / 8 }

                    api.submitSpeedtestResult(
                            ApiUnifiSpeedtestReport(
                                    publicIp = publicIP,
                                    ispName = ispName,
                                    speedtests = listOf(
                                            ApiUnifiSpeedtestReport.Speedtest(
                                                    method = method,
                                                    name = name,
                                                    url = url,
                                                    downBytesPerSecond = downloadBytesPerSecond,
                                                    upBytesPerSecond = uploadBytesPerSecond
                                            )
                                    )
                            )
                    ).map { Result(it) }
                } ?: Single.create { it.onSuccess(Result(null)) }
            }


    /**
     * resultId is null when no controller API was available at report time.
     */
    data class Result(val resultId: String?) : SpeedtestResultReportService.Result()
}
