/*
 * Joins Wi-Fi survey signals with the combiner's discovered devices. Signals are grouped by the
 * DeviceId of their BSSID. Whenever either source emits, each device whose hardware address keys a
 * non-empty group becomes an ApDiscovery.Device. The joined list is replayed to late subscribers
 * and shared while any subscriber remains.
 */
package com.alvavia.usurvey.model.discovery.ap

import com.alvavia.usurvey.mac.DeviceId
import com.alvavia.usurvey.model.wifi.survey.WifiSignal
import com.alvavia.usurvey.model.wifi.survey.WifiSurveyManager
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.rxkotlin.Flowables

class ApDiscoveryImpl(
    params: ApDiscovery.Params,
    wifiSurveyManager: WifiSurveyManager

) : ApDiscovery {

    /**
     * Signals sharing a BSSID fall into one list, so a matched device carries all of them.
     */
    private val wifiResultsByHwId: Flowable<Map<DeviceId, List<WifiSignal>>> =
        wifiSurveyManager
            .signals
            .map { signals -> signals.groupBy { DeviceId.asDeviceId(it.bssid) } }

    // Only discovered devices whose hardware address matches a surveyed access point are reported
    private val apDiscoveryStream: Flowable<List<ApDiscovery.Device>> = Flowables.combineLatest(
        wifiResultsByHwId,
        params.combiner.observeCombinedResults().toFlowable(BackpressureStrategy.LATEST)
    ) { wifiResultsMap, trackedObjectsResults ->
        trackedObjectsResults.mapNotNull { result ->
            result.hwAddress
                ?.let { DeviceId.asDeviceId(it) }
                .takeIf { wifiResultsMap[it].orEmpty().isNotEmpty() }
                ?.let { hwId -> ApDiscovery.Device(result.ipAddressString, wifiResultsMap[hwId]!!) }
        }
    }
        .replay(1)
        .refCount()

    /**
     * Emits nothing until both the survey signals and the combiner have emitted once, since
     * combineLatest waits for every source.
     */
    override fun scan(): Observable<List<ApDiscovery.Device>> =
        apDiscoveryStream.toObservable()
}
