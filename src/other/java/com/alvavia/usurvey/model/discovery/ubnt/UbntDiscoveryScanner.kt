/*
 * Turns LAN broadcast discovery results into a periodically refreshed list of discovered devices.
 * observeUbntDevices keeps only LanUbntDevice results, converts each into a UbntDiscoveredDevice
 * and resubscribes after discovery-server errors. ubntDiscoveryObservable collects those devices
 * into a map keyed by id and emits the merged list once per second.
 */
package com.alvavia.usurvey.model.discovery.ubnt

import com.alvavia.catalog.ProductCatalog
import com.alvavia.discovery3.base.server.DiscoveryServer
import com.alvavia.discovery3.server.lan.BroadcastDiscoveryServer
import com.alvavia.discovery3.server.lan.format.LanDeviceFormat
import com.alvavia.discovery3.server.lan.model.LanUbntDevice
import com.alvavia.usurvey.R
import com.alvavia.usurvey.app
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import timber.log.Timber

class UbntDiscoveryScanner : IUbntDiscoveryScanner {

    companion object {
        private const val BUFFER_TIMESPAN_SECS = 1L
        private const val DELAY_RESUBSCRIPTION_MILLIS = 3000L
    }

    private val discoveryServer = BroadcastDiscoveryServer()

    /**
     * scanWith creates a fresh LinkedHashMap for each subscription, so subscribers never share
     * state. Each device replaces any earlier entry with the same id. The map is copied to a list
     * before it is buffered, because later devices keep changing the same map.
     */
    private val ubntDiscoveryObservable = observeUbntDevices()
            .scanWith({ LinkedHashMap<Long, UbntDiscoveredDevice>() }) { deviceMap, device ->
                deviceMap[device.id] = device
                deviceMap
            }
            .map { it.values.toList() }
            .subscribeOn(Schedulers.io())
            .buffer(BUFFER_TIMESPAN_SECS, TimeUnit.SECONDS)
            .toObservable()
            .map { bufferedResults ->
                val resultMap = mutableMapOf<Long, UbntDiscoveredDevice>()

                for (bufferedItem in bufferedResults) {
                    bufferedItem.forEach { resultMap[it.id] = it }
                }

                resultMap.values.toList()
            }


    /**
     * Each device is stamped with the current time when it is converted, not when it was first
     * seen.
     */
    private fun observeUbntDevices(): Flowable<UbntDiscoveredDevice> = discoveryServer
            .observeResults()
            .filter { it is LanUbntDevice }
            .map { it as LanUbntDevice }
            .map {
                UbntDiscoveredDevice(
                        LanDeviceFormat.ipAddressString(it),
                        System.currentTimeMillis(),
                        app().getString(R.string.ubnt_company_name),
                        LanDeviceFormat.macAddressString(it, ":"),
                        it.hwAddr,
                        (ProductCatalog.findProductForModel(it.model) ?: ProductCatalog.findProductForFullModel(it.productName)),
                        it.firmware?.revision,
                        it.essid,
                        it.firmware,
                        it.name,
                        it.interfaces,
                        it.uptime,
                        it.wirelessMode
                )
            }
            // resubscribe after a delay when the discovery server fails, propagate any other error
            .retryWhen { it.flatMap { if (it is DiscoveryServer.Error) Flowable.just(Unit).delay(DELAY_RESUBSCRIPTION_MILLIS, TimeUnit.MILLISECONDS) else Flowable.error(it) } }
            .doOnError { Timber.e(it) }

    /**
     * Every call returns the same cold chain, so each subscriber gets its own accumulated map.
     */
    override fun scan(): Observable<List<UbntDiscoveredDevice>> = ubntDiscoveryObservable

}
