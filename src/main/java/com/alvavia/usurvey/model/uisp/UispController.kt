/*
 * Contract for the ISP controller's data. Availability, ISP info and the preferred server come as
 * streams, the last two wrapped in ApiDataState, and a speed report is sent as a Completable.
 */
package com.alvavia.usurvey.model.uisp

import com.alvavia.usurvey.datamodel.ApiDataState
import com.alvavia.usurvey.model.speedtest.SpeedtestType
import com.alvavia.usurvey.ui.model.Image
import io.reactivex.Completable
import io.reactivex.Flowable

/**
 * The ISP's network controller, found through the gateway: its ISP contacts, its preferred
 * speed-test server, and where speed-test results are reported.
 */
interface UispController {

    val available: Flowable<Boolean>
    val ispInfo: Flowable<ApiDataState<IspInfo>>
    val ispPreferedSpeedtestServer: Flowable<ApiDataState<SpeedtestServer>>

    fun submitSpeedReport(report: SpeedReport): Completable

    data class IspInfo(
        val name: String?,
        val logo: Image,
        val contactPhone: String?,
        val contactEmail: String?,
        val websiteUrl: String?
    )

    data class SpeedtestServer(
        val icon: Image,
        val name: String?,
        val address: String
    )

    /**
     * Every value except the test type is nullable, so a report can go out with only part of its
     * data.
     */
    data class SpeedReport(
        val type: SpeedtestType,
        val ispName: String?,
        val publicIp: String?,
        val serverName: String?,
        val downloadRateBytes: Long?,
        val uploadRateBytes: Long?,
        val downloadSpeedBytes: Long?,
        val uploadSpeedBytes: Long?
    )

    /**
     * Both errors are singleton objects, so every throw reuses one instance, and its stack trace
     * is the one recorded when the object was first created.
     */
    sealed class Error : Exception() {
        object TokenUnavailable : Error()
        object ControllerApiUnavailable : Error()
    }
}
