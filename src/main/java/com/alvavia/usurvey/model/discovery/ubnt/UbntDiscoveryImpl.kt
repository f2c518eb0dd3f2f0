/*
 * Turns LAN broadcast discovery replies into batches of device records and shares one stream of
 * them among all callers. Each reply of type LanUbntDevice has its hardware address normalized and
 * its model and name matched to a catalog product. Products that are unknown, or known but without
 * an image, are reported once per address, and a device record is built. Replies without a
 * parseable address are dropped. Records are grouped into half-second batches, errors are logged
 * and followed by a resubscription three seconds later, and scan hands every caller the same
 * replayed stream.
 */
package com.alvavia.usurvey.model.discovery.ubnt

import com.alvavia.catalog.product.UbntProduct
import com.alvavia.catalog.product.Unifi
import com.alvavia.common.product.JaltatorProductCatalog
import com.alvavia.discovery3.base.model.device.UbntDevice
import com.alvavia.discovery3.server.lan.BroadcastDiscoveryServer
import com.alvavia.discovery3.server.lan.model.LanUbntDevice
import com.alvavia.discovery.server.lan.model.WirelessMode
import com.alvavia.lib.utils.rx.nullability.NullableValue
import com.alvavia.usurvey.analytics.Analytics
import com.alvavia.usurvey.analytics.AnalyticsEvent
import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.model.vendor.Vendor
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.net.InetAddress
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

class UbntDiscoveryImpl(
    private val productCatalog: JaltatorProductCatalog,
    private val analytics: Analytics
) : UbntDiscovery {

    companion object {
        /**
         * Used as both the timespan and the skip of buffer, so batches are back to back and never
         * overlap: one list every 500 ms, possibly empty.
         */
        private const val BUFFER_TIMESPAN_MILLIS = 500L
        private const val DELAY_RESUBSCRIPTION_MILLIS = 3000L
    }

    /**
     * Lazy, so the discovery server is only built when the stream is first subscribed. It probes
     * the broadcast addresses (or DiscoveryConfig.probeAddresses) and passes on every reply.
     */
    private val discoveryServer: BroadcastDiscoveryServer by lazy { BroadcastDiscoveryServer() }

    /**
     * This set only grows, so each address is considered for reporting at most once for the life
     * of this object.
     */
    private val loggedHwAddresses = mutableSetOf<HwAddress>()

    private fun logUnknownProduct(
        hwAddress: HwAddress,
        product: UbntProduct?,
        productModelSet: Set<String>,
        productNameSet: Set<String>
    ) {
        // add returns false for an address already seen, so a later reply from it returns here
        // even if its product lookup now differs.
        val shouldLog = loggedHwAddresses.add(hwAddress)
        if (!shouldLog) return

        if (product == null) {
            // Placeholders stand in when the reply gave no usable model or name.
            val modelName = productModelSet.firstOrNull() ?: "<Model>"
            val productName = productNameSet.firstOrNull() ?: "<ModelName>"
            analytics.reportEventSynchronous(AnalyticsEvent.UbntDiscoveryUnknownProduct(modelName, productName))
        }

        if (product != null && product.image.nodpiResID == null) {
            val modelName = productModelSet.firstOrNull() ?: "<Model>"
            val productName = productNameSet.firstOrNull() ?: "<ModelName>"
            analytics.reportEventSynchronous(AnalyticsEvent.UbntDiscoveryKnownProductWithoutImage(modelName, productName))
        }
    }

    /**
     * Batches pass through onBackpressureLatest, so a slow consumer gets only the newest batch and
     * skips older ones.
     */
    private fun observeUbntDevices(): Flowable<List<UbntDiscovery.Device>> = discoveryServer.observeResults()
        .ofType(LanUbntDevice::class.java)
        .map {
            // The raw address bytes are rendered as hex with no separator and parsed back; a null
            // result yields an empty value instead of a record.
            val mac: HwAddress? = HwAddress.parse(HwAddress.formatHex(it.hwAddr, ""))
            val ips: List<InetAddress> = listOf(it.inetAddress)

            if (mac != null) {
                // An empty model string is removed here so it is never looked up. Each set
                // therefore holds at most one entry.
                val productModelSet: Set<String> = setOf(it.model).filter { model -> model.isNotEmpty() }.toSet()
                val productNameSet: Set<String> = setOfNotNull(it.productName)
                // With at most one entry per set, toProduct takes its direct branch.
                val product = toProduct(productModelSet, productNameSet)

                logUnknownProduct(mac, product, productModelSet, productNameSet)

                NullableValue(
                    UbntDiscovery.Device(
                        macAddress = mac,
                        ipAddresses = ips,
                        discoverTimestamp = System.currentTimeMillis(),
                        productModelName = product?.primaryName ?: productNameSet.firstOrNull(),
                        productModel = product,
                        isFactoryDefault = it.state == UbntDevice.State.FACTORY,
                        productVendor = Vendor.Recognized(Vendor.Record.JALTATOR),
                        wirelessMode = if (product?.type is Unifi.Video) {
                            WirelessMode.UNDEFINED
                        } else {
                            it.wirelessMode
                        },
                        productFwInfo = it.firmware?.let { info -> listOf(info.version) },
                        productAllVersions = it.firmware?.let { info -> listOf(info) },
                        hwRevision = if (product?.type is Unifi.Video) null else it.essid,
                        deviceName = it.name.takeIf { name -> name.isNotEmpty() },
                        networkIfaces = it.interfaces,
                        uptimeInSeconds = it.uptime
                    )
                )
            } else {
                // An entry with no MAC address becomes an empty value, which the filter after the
                // map then drops.
                NullableValue<UbntDiscovery.Device>(null)
            }
        }
        .filter { it.value != null }
        .map { it.value!! }
        .buffer(
            BUFFER_TIMESPAN_MILLIS, BUFFER_TIMESPAN_MILLIS, TimeUnit.MILLISECONDS, Schedulers.io(),
            Callable { UbntDiscoveryBuffer() }
        )
        .onBackpressureLatest()
        .map { it.toList() }
        .doOnError { Timber.e(it) }
        .retryWhen { errorStream ->
            errorStream.flatMap {
                // Each error emits one Unit after 3000 ms, and that emission makes retryWhen
                // resubscribe to the discovery server.
                Flowable.just(Unit).delay(DELAY_RESUBSCRIPTION_MILLIS, TimeUnit.MILLISECONDS)
            }
        }

    private fun toProduct(
        productModelSet: Set<String>,
        productNameSet: Set<String>
    ): UbntProduct? =
        if (productModelSet.size < 2 && productNameSet.size < 2) {
            // If model info consists of one item then we can check model/name immediately
            productModelSet.firstOrNull()
                ?.let { productCatalog.findProduct(it) }
                ?: productNameSet.firstOrNull()
                    ?.let { productCatalog.findProduct(it) }
        } else {
            // In other case we have to check all reported info and chose product
            // with highest priority.
            sortedSetOf<UbntProduct>(Comparator { o1, o2 ->
                compareValues(getPriority(o2), getPriority(o1))
            }).apply {
                addAll(productModelSet.mapNotNull { productCatalog.findProduct(it) })
                addAll(productNameSet.mapNotNull { productCatalog.findProduct(it) })
            }
                .firstOrNull()
        }

    /**
     * Only CloudKey products outrank the rest.
     */
    private fun getPriority(product: UbntProduct): Int =
        if (product.type is Unifi.Networking.CloudKey) 100 else 0


    /**
     * Every call returns the same instance. The first subscriber starts discovery on the io
     * scheduler, and later subscribers receive the latest batch at once. Once all subscribers
     * leave, the upstream is disposed, and the next subscriber starts it again.
     */
    override fun scan(): Observable<List<UbntDiscovery.Device>> = ubntDiscoveryObservable

    /**
     * This observable should be instantiated only once
     */
    private val ubntDiscoveryObservable: Observable<List<UbntDiscovery.Device>> = observeUbntDevices()
        .toObservable()
        .subscribeOn(Schedulers.io())
        .replay(1)
        .refCount()


    /**
     * Class overrides default HashSet behavior of add() method to update already existing entry
     * in set
     */
    private class UbntDiscoveryBuffer : LinkedHashSet<UbntDiscovery.Device>() {

        override val size: Int
            get() = super.size

        // A plain add would keep the existing entry. Removing it first stores the newest record
        // and moves it to the end of the iteration order. The method is synchronized on the set
        // itself.
        override fun add(element: UbntDiscovery.Device): Boolean = synchronized(this) {
            if (contains(element)) {
                remove(element)
            }

            super.add(element)
        }

        override fun contains(element: UbntDiscovery.Device): Boolean = super.contains(element)

        override fun remove(element: UbntDiscovery.Device): Boolean = super.remove(element)
    }
}
