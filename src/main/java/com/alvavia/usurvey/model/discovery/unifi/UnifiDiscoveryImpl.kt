/*
 * Builds UniFi discovery results from the controller manager's neighbour stream. Each emission is
 * mapped to a device list: Available data is converted neighbour by neighbour, while any other
 * state yields an empty list. Product models are resolved through the product catalog, and the
 * result is shared so every scan call observes the same stream.
 */
package com.alvavia.usurvey.model.discovery.unifi

import com.alvavia.common.product.JaltatorProductCatalog
import com.alvavia.usurvey.common.DataThroughput
import com.alvavia.usurvey.common.LinkSpeed
import com.alvavia.usurvey.datamodel.ApiDataState
import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.model.unifi.UnifiControllerApi
import com.alvavia.usurvey.model.unifi.UnifiModelMapping
import com.alvavia.usurvey.wifi.WifiExperience
import com.alvavia.usurvey.wifi.WifiSignalStrength

import io.reactivex.Observable

class UnifiDiscoveryImpl(
    private val productCatalog: JaltatorProductCatalog,
    private val unifiApiManager: UnifiControllerApi.Manager
) : UnifiDiscovery {

    /**
     * replay(1).refCount() keeps one upstream subscription for all subscribers while any remain,
     * and hands the latest list to a subscriber that joins later. Neighbours with no IP are
     * skipped by mapNotNull, and every device's lastSeen is the time of mapping, not a controller
     * value.
     */
    val scanStream: Observable<List<UnifiDiscovery.Device>> = unifiApiManager.neighbours
        .map { state ->
            if (state is ApiDataState.Available)
                // Rate is set only when both directions are known; 1500 kbps down and 200 up
                // become 1,500,000 and 200,000 bps.
                state.data.mapNotNull { neighbour ->
                    neighbour.ip?.let { ip ->
                        UnifiDiscovery.Device(
                            hostName = neighbour.hostName,
                            hwAddress = neighbour.mac?.let { HwAddress.parse(it) },
                            ipAddressString = ip,
                            // kbps to bps
                            rate = neighbour.rateDownloadKbps
                                ?.let { rateDownload -> neighbour.rateUploadKbps?.let { rateUpload -> rateDownload to rateUpload } }
                                ?.let { (rateDownload, rateUpload) ->
                                    LinkSpeed(
                                        DataThroughput.fromBps(rateDownload.toLong() * 1000),
                                        DataThroughput.fromBps(rateUpload.toLong() * 1000)
                                    )
                                },
                            wifiExperience = neighbour.wifiExperience?.let(WifiExperience.Companion::fromValue),
                            iconEngine = neighbour.iconEngine,
                            iconId = neighbour.iconDevice,
                            lastSeen = System.currentTimeMillis(),
                            name = neighbour.name,
                            ieeeMode = neighbour.radioProtocol?.let(UnifiModelMapping::parseUnifiIeeeMode),
                            signal = neighbour.signal?.let(WifiSignalStrength.Companion::fromDbm),
                            model = neighbour.model,
                            ubntProduct = neighbour.model?.let { productCatalog.findProduct(it) }
                        )
                    }
                }
            else
                emptyList()
        }
        .toObservable()
        .replay(1)
        .refCount()

    /**
     * Returns the shared stream rather than starting a new scan per call.
     */
    override fun scan(): Observable<List<UnifiDiscovery.Device>> {
        return scanStream
    }
}
