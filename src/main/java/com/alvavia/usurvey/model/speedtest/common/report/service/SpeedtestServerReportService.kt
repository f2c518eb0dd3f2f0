/*
 * Reports a finished speedtest's result to the speedtest directory client and returns the
 * server-assigned result id. The path is chosen by the concrete state type. Internet results are
 * built into parameters and sent with the token already held in the state. App-to-app results
 * combine a freshly fetched token with a report assembled from device statistics, last location
 * and the discovered gateway product, and then log a contest record. Local results make no network
 * call and only produce an empty result.
 */
package com.alvavia.usurvey.model.speedtest.common.report.service

import android.os.Build
import com.alvavia.catalog.product.UbntProduct
import com.alvavia.lib.utils.rx.nullability.NullableValue
import com.alvavia.lib.utils.rx.single.completeOnSuccess
import com.alvavia.usurvey.logging.Logging
import com.alvavia.usurvey.model.device.DeviceStatistics
import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.model.location.ILocationProvider
import com.alvavia.usurvey.model.location.LocationResult
import com.alvavia.usurvey.model.speedtest.Speedtest
import com.alvavia.usurvey.model.speedtest.SpeedtestType
import com.alvavia.usurvey.model.speedtest.a2a.App2AppSpeedtestState
import com.alvavia.usurvey.model.speedtest.contest.SpeedtestContest
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtestState
import com.alvavia.usurvey.model.speedtest.internet.directory.UbntSpeedtestDirectoryClient
import com.alvavia.usurvey.model.speedtest.internet.mainTestServer
import com.alvavia.usurvey.model.speedtest.lan.LocalSpeedtestState
import com.alvavia.usurvey.model.speedtest.result.SpeedtestResult
import io.reactivex.Single
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.Singles
import timber.log.Timber

class SpeedtestServerReportService(
    private val directoryClient: UbntSpeedtestDirectoryClient,
    private val speedtestContestManager: SpeedtestContest.Manager,
    private val statisticsManager: DeviceStatistics.Manager,
    private val locationManager: ILocationProvider,
    private val discovery: DiscoveryManager
) : SpeedtestResultReportService<SpeedtestServerReportService.Result> {

    /**
     * The check for a finished result runs before any Single exists, so an unfinished state throws
     * straight to the caller. An unknown state type instead arrives as an error inside the
     * returned Single.
     */
    override fun report(state: Speedtest.State): Single<Result> {
        val result = (state.run {
            val finishedState = this.result as? Speedtest.StepState.Finished.Success
                    ?: throw IllegalStateException("speedtest must be completed(have result) to be able to report it")

            // A success whose data is not a SpeedtestResult fails here with a ClassCastException.
            return@run finishedState.run { data as SpeedtestResult }
        })

        // Each branch receives the same extracted result, and every one yields a Result wrapping
        // the id from the matching report call, or null for local tests.
        return when (state) {
            is App2AppSpeedtestState -> reportApp2AppSpeedtest(result, state)
            is InternetSpeedtestState -> reportInternetSpeedtest(result, state)
            is LocalSpeedtestState -> reportLocalSpeedtest(result, state)
            else -> Single.error(IllegalStateException("unknown speedtest state type"))
        }
    }

    /**
     * This getter builds a new ReportEnv on each access, reading the Build fields and the
     * processor count every time.
     */
    private val env: UbntSpeedtestDirectoryClient.ReportEnv
        get() {
            return UbntSpeedtestDirectoryClient.ReportEnv(
                    os = "Android",
                    androidVersion = Build.VERSION.RELEASE,
                    cores = Runtime.getRuntime().availableProcessors(),
                    deviceManufacturer = Build.MANUFACTURER,
                    deviceModel = Build.MODEL,
                    appName = "WiFiman",
                    appVersion = "1.11.1"
            )
        }

    /**
     * Parameters are built inside Single.create so that a missing measurement, server or URL
     * becomes an error signal rather than a synchronous throw. A missing download or upload speed
     * is sent as -1; a present one is divided by eight, so 80,000,000 becomes 10,000,000.
     */
    private fun reportInternetSpeedtest(result: SpeedtestResult, state: InternetSpeedtestState): Single<Result> {
        return Single.create<UbntSpeedtestDirectoryClient.ReportInternetParams> {
            try {
                val internetMeasurement = result.measurements.find { it.type == SpeedtestType.INTERNET }
                        ?: throw IllegalStateException("internet measurement must be available to report")

                val server = state.mainTestServer
                        ?: throw IllegalStateException("main speedtest server must be available at speedtest end")

                it.onSuccess(UbntSpeedtestDirectoryClient.ReportInternetParams(
                        source = "mobile",
                        server = server.url ?: throw IllegalStateException("main speedtest server must have an url"),
                        latency = internetMeasurement.latency,
                        download = if (internetMeasurement.downloadSpeedBps != null) internetMeasurement.downloadSpeedBps / 8 else -1,
                        upload = if (internetMeasurement.uploadSpeedBps != null) internetMeasurement.uploadSpeedBps / 8 else -1,
                        env = env
                ))
            } catch (error: Throwable) {
                // This catches any IllegalStateException thrown above and turns it into the
                // Single's error.
                it.onError(error)
            }
        }
                .flatMap { report ->
                    val token = (state.token as? Speedtest.StepState.Finished.Success)?.data
                            ?: throw IllegalStateException("token result must be available at nearby server fetch")
                    // The token comes from the state's own token step, not from a fresh request.
                    // If that step has not finished successfully, the throw inside flatMap becomes
                    // the stream's error.
                    directoryClient.reportInternetSpeedtestResult(token, report)
                }
                .map { Result(it.id) }
    }

    /**
     * Zip waits for all three sources and fails if any of them fails. firstOrError takes only the
     * first emission from the statistics and discovery streams.
     */
    private fun newApp2AppSpeedtestReport(result: SpeedtestResult, state: App2AppSpeedtestState): Single<UbntSpeedtestDirectoryClient.ReportLocalParams> {
        val systemReport = statisticsManager.system
                .firstOrError()

        return Single.zip(
                systemReport,
                locationManager.getLastLocation(),
                discovery.discover().firstOrError().map {
                    // The product is wrapped because a Single cannot emit null. It is null when
                    // discovery data is null or no item has a gateway result; otherwise it is the
                    // product of the first such item.
                    NullableValue(it.data
                            ?.find { it.resultGateway != null }
                            ?.product)
                },
                Function3 { system: DeviceStatistics.System, location: LocationResult, product: NullableValue<UbntProduct> ->
                    val internetMeasurement = result.measurements.find { it.type == SpeedtestType.APP_TO_APP }
                            ?: throw IllegalStateException("app2app measurement must be available to report")

                    // A missing latency falls back to 0, while a missing download or upload throws
                    // inside the zipper and ends the zip with an error. Coordinates are narrowed
                    // to Float and stay null when unknown.
                    return@Function3 UbntSpeedtestDirectoryClient.ReportLocalParams(
                            platform = "android",
                            fromDeviceModel = system.model,
                            toDeviceModel = state.params.model,
                            accessPointModel = product.value?.primaryName,
                            longitude = location.longitude?.toFloat(),
                            latitude = location.latitude?.toFloat(),
                            latency = internetMeasurement.latency ?: 0,
                            download = internetMeasurement.downloadSpeedBps?.div(8)
                                    ?: throw IllegalStateException("download must be available at this point"),
                            upload = internetMeasurement.uploadSpeedBps?.div(8)
                                    ?: throw IllegalStateException("upload must be available at this point"),
                            env = env
                    )
                })
    }

    /**
     * The token request and the report assembly are zipped, so the upload starts only once both
     * have produced a value.
     */
    private fun reportApp2AppSpeedtest(result: SpeedtestResult, state: App2AppSpeedtestState): Single<Result> {
        return Singles.zip(
                directoryClient.getToken()
                        .map { it.token },
                newApp2AppSpeedtestReport(result, state)
        )
                .flatMap { (token, report) -> directoryClient.reportApp2AppSpeedtestResult(token, report) }
                .completeOnSuccess {
                    // The record links the local result id to the server's id. A null
                    // contestQualification counts as not qualified.
                    speedtestContestManager.createRecord(
                            result.id,
                            it.resultId,
                            it.contestQualification?.success == true
                    )
                }
                .map { Result(it.resultId) }
    }

    /**
     * No request is made here: the method logs a warning and always succeeds with a null id,
     * whatever the state holds.
     */
    private fun reportLocalSpeedtest(result: SpeedtestResult, state: LocalSpeedtestState): Single<Result> {
        return Single.create<Result> {
            try {
                Timber.w(Logging.withTreadPrefix("Local speedtest report not supported by speedtest directory server"))
                it.onSuccess(Result(null))
            } catch (error: Throwable) {
                it.onError(error)
            }
        }
    }

    /**
     * resultId is null only for local speedtests, which are never sent to the server.
     */
    data class Result(val resultId: String?) : SpeedtestResultReportService.Result()
}
