package com.alvavia.usurvey.model.speedtest.common.report.service

import com.alvavia.usurvey.datamodel.ApiDataState
import com.alvavia.usurvey.model.device.DeviceStatistics
import com.alvavia.usurvey.model.publicip.PublicIP
import com.alvavia.usurvey.model.speedtest.result.SpeedtestResult
import com.alvavia.usurvey.model.uisp.UispController
import io.reactivex.Completable
import io.reactivex.rxkotlin.Flowables

/**
 * Reports a stored result to the network's ISP through its UISP controller: the measured speeds
 * and server, the ISP and public IP as the lookup knows them, and the Wi-Fi link rates. Nothing is
 * sent while no UISP controller answers on the network.
 */
class UispSpeedtestResultReportService(
    private val uispController: UispController,
    private val publicIPService: PublicIP.Service,
    private val deviceStatisticsManager: DeviceStatistics.Manager
) {

    fun report(result: SpeedtestResult): Completable = Flowables
        .combineLatest(uispController.available, publicIPService.status, deviceStatisticsManager.wireless)
        .firstOrError()
        .flatMapCompletable { (available, publicIp, wireless) ->
            val measurement = result.measurements.firstOrNull()
            if (!available || measurement == null) return@flatMapCompletable Completable.complete()
            val publicIPStatus = (publicIp as? ApiDataState.Available)?.data
            // bits per second -> bytes per second
            uispController.submitSpeedReport(
                UispController.SpeedReport(
                    type = measurement.type,
                    ispName = publicIPStatus?.ispName,
                    publicIp = publicIPStatus?.publicIP,
                    serverName = measurement.endpoint.name,
                    downloadRateBytes = wireless.rate?.download?.bps?.div(8),
                    uploadRateBytes = wireless.rate?.upload?.bps?.div(8),
                    downloadSpeedBytes = measurement.downloadSpeedBps?.div(8),
                    uploadSpeedBytes = measurement.uploadSpeedBps?.div(8)
                )
            )
        }
}
