package com.alvavia.usurvey.model.discovery.mikrotik

import android.content.Context
import com.alvavia.discovery.base.DiscoveryController
import com.alvavia.discovery.base.model.device.extra.PrimaryHwAddress
import com.alvavia.discovery.base.model.device.extra.Uptime
import com.alvavia.discovery.base.server.DiscoveryServer
import com.alvavia.discovery.base.server.DiscoveryServerFactory
import com.alvavia.discovery.server.lan.model.LanConnection
import com.alvavia.discovery.server.lan.model.MikrotikBoard
import com.alvavia.discovery.server.lan.model.MikrotikIdentity
import com.alvavia.discovery.server.lan.model.MikrotikPlatform
import com.alvavia.discovery.server.lan.model.MikrotikSoftwareID
import com.alvavia.discovery.server.lan.model.MikrotikUnpack
import com.alvavia.discovery.server.lan.model.MikrotikVersion
import com.alvavia.lib.utils.rx.nullability.NullableValue
import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.model.vendor.Vendor
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

class MikrotikDiscoveryImpl(
        val context: Context
) : MikrotikDiscovery {

    private val discoveryServer: DiscoveryController by lazy {
        DiscoveryController.newBuilder()
                .addServerFactory(MikrotikServerFactory(), 99)
                .build()
    }

    /**
     * Shared by all callers: replay(1) hands late subscribers the last list, and refCount stops
     * discovery when the last subscriber leaves.
     */
    private val mikrotikDiscoveryStream: Observable<List<MikrotikDiscovery.Device>> = this
            .observeDevices()
            .toObservable()
            .subscribeOn(Schedulers.io())
            .replay(1).refCount()

    override fun scan(): Observable<List<MikrotikDiscovery.Device>> {
        return mikrotikDiscoveryStream
    }

    private fun observeDevices(): Flowable<List<MikrotikDiscovery.Device>> {
        return discoveryServer
                .discoverLastDevice()
                .map {
                    val lanIfaces = it.connections
                            .mapNotNull { it as? LanConnection }
                            .mapNotNull { it.address }
                    val bssid = it.getExtra(PrimaryHwAddress::class.java)?.format("")?.let { HwAddress.parse(it) }

                    // A report without a parseable primary hardware address or any LAN address is
                    // dropped, since the address identifies the device.
                    return@map if (bssid == null || lanIfaces.isEmpty()) {
                        // Wrapped in NullableValue because RxJava streams cannot carry null; the
                        // filter below removes these empty wrappers.
                        NullableValue<MikrotikDiscovery.Device?>(null)
                    } else {
                        val lastSeen = System.currentTimeMillis()
                        val uptime = it.getExtra(Uptime::class.java)?.seconds

                        // The timestamp is when this app handled the report, not a time sent by
                        // the device.
                        NullableValue<MikrotikDiscovery.Device?>(MikrotikDiscovery.Device(
                                ifaces = lanIfaces,
                                timeStamp = lastSeen,
                                vendor = Vendor.Recognized(Vendor.Record.MIKROTIK),
                                primaryHwAddress = bssid,
                                identity = it.getExtra(MikrotikIdentity::class.java)?.value,
                                uptime = uptime,
                                version = it.getExtra(MikrotikVersion::class.java)?.value,
                                platform = it.getExtra(MikrotikPlatform::class.java)?.value,
                                softwareId = it.getExtra(MikrotikSoftwareID::class.java)?.value,
                                board = it.getExtra(MikrotikBoard::class.java)?.value,
                                unpack = it.getExtra(MikrotikUnpack::class.java)?.value
                        ))
                    }
                }
                .filter { it.value != null }
                .map { it.value!! }
                .buffer(
                        BUFFER_TIMESPAN_MILLIS,
                        BUFFER_TIMESPAN_MILLIS,
                        TimeUnit.MILLISECONDS,
                        Schedulers.io(),
                        Callable<MikrotikDiscoveryBuffer> { MikrotikDiscoveryBuffer() }
                )
                .onBackpressureLatest()
                .map { it.toList() }
                .doOnError { Timber.e(it) }
                .retryWhen { errorStream ->
                    errorStream
                            .flatMap { Flowable.just(Unit).delay(DELAY_RESUBSCRIPTION_MILLIS, TimeUnit.MILLISECONDS) }
                }
    }

    private class MikrotikServerFactory : DiscoveryServerFactory<DiscoveryServer> {
        override fun newInstance(): DiscoveryServer = com.alvavia.discovery.server.lan.MikrotikDiscovery.newServer()
    }

    /**
     * Collects devices seen within one buffer window. A device already present is moved to the end
     * rather than kept twice, so each emitted list holds it once, ordered by its latest report.
     * Equality comes from Device, so the window's most recent sighting wins.
     */
    private class MikrotikDiscoveryBuffer : LinkedHashSet<MikrotikDiscovery.Device>() {

        @Synchronized override fun add(element: MikrotikDiscovery.Device): Boolean {
            // remove & re-add again to move it to the end of the iteration order
            if (contains(element)) {
                remove(element)
            }
            return super.add(element)
        }

    }

    companion object {
        private const val BUFFER_TIMESPAN_MILLIS = 500L
        private const val DELAY_RESUBSCRIPTION_MILLIS = 3000L
    }
}
