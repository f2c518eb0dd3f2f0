/*
 * Backs the detail screen of one discovered device, whose IP address arrives as a Maybe. Discovery
 * results and ping status for that address come from Rx streams built over services resolved
 * through Kodein. Each click handler turns its events into a Completable that reads the first
 * discovery result, then opens the vendor homepage, asks the view to show the editor, or updates
 * the stored device. Nothing happens until the caller subscribes to those Completables.
 */
package com.alvavia.usurvey.ui.discovery.detail

import com.alvavia.usurvey.model.device.DeviceManager
import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.model.discovery.result.DiscoveryResult
import com.alvavia.usurvey.model.network.ping.IPingManager
import com.alvavia.usurvey.model.network.ping.PingManagerParams
import com.alvavia.usurvey.model.network.ping.PingManagerStatus
import com.alvavia.usurvey.ui.arch.routing.ActivityRouter
import com.alvavia.usurvey.ui.arch.routing.OpenLinkInBrowser
import com.alvavia.usurvey.ui.vendor.getIconRes
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance
import timber.log.Timber

/**
 * If ipAddress completes empty, both streams complete without emitting, and every handler errors
 * on firstOrError.
 */
class DiscoveredDeviceDetailVM(
        override val kodein: Kodein,
        private val ipAddress: Maybe<String>
) : DiscoveredDeviceDetail.VM(), KodeinAware {

    val discoveryManager: DiscoveryManager by instance()
    val deviceManager: DeviceManager by instance()
    val router: ActivityRouter by instance()

    /**
     * brandImageRes is built during construction, so it forces this lazy immediately. Each
     * subscriber, including every click, re-runs the chain from ipAddress through ipScan.
     */
    val deviceDiscoveryStream: Observable<DiscoveryResult> by lazy {
        ipAddress.flatMapObservable { discoveryManager.ipScan(it) }
                .filter { it.data != null }
                .map { it.data ?: error("Required value was null.") }
                .doOnNext { Timber.v("New Device data") }
                .doOnError { e -> e?.run { Timber.e(this, "Device detail data stream error") } ?: Timber.e("Device detail data stream error") }
    }

    val devicePingerStream: Observable<PingManagerStatus> by lazy {
        ipAddress
                .map {
                    val params = PingManagerParams(it, 2.0, 30, 5, 30, 2000L)
                    // Kodein builds a pinger from these params when it is first read on the next
                    // line, so each subscription gets its own pinger for that address.
                    val pingManager: IPingManager by kodein.instance(arg = params)
                    pingManager
                }
                .flatMapObservable { it.ping() }
    }

    // Drawable of the recognised vendor, 0 when there is none
    val brandImageRes: Observable<Int> = deviceDiscoveryStream.map { it.vendor?.getIconRes() ?: 0 }

    /**
     * A vendor that is not recognised or has no homepage completes without routing.
     */
    fun handleBrandClicks(events: Observable<DiscoveredDeviceDetail.Event.BrandClicked>): Completable {
        return events.flatMapCompletable {
            deviceDiscoveryStream.firstOrError().flatMapCompletable { discoveryResult ->
                discoveryResult.vendor?.recognised?.homepageUrl?.let { homepageUrl ->
                    router.postRouterEvent(OpenLinkInBrowser(homepageUrl))
                } ?: Completable.complete()
            }
        }
    }

    /**
     * The hardware address is formatted with an empty separator; a null address completes without
     * dispatching.
     */
    fun handleDeviceEditClicks(events: Observable<DiscoveredDeviceDetail.Event.OpenDeviceEditor>): Completable {
        return events.flatMapCompletable {
            deviceDiscoveryStream.firstOrError().flatMapCompletable { discoveryResult ->
                discoveryResult.hwAddress?.format("")
                        ?.let { DiscoveredDeviceDetail.Action.ShowDeviceEditor(it) }
                        ?.let { dispatchToViewAsync(it) }
                        ?: Completable.complete()
            }
        }
    }

    fun handleFavorites(events: Observable<DiscoveredDeviceDetail.Event.Favorites>): Completable {
        return events.flatMapCompletable { event ->
            deviceDiscoveryStream.firstOrError().flatMapCompletable { discoveryResult ->
                discoveryResult.hwAddress?.let { hwAddress ->
                    deviceManager.update(hwAddress) {
                        // Add sets true and Remove sets false; the update applies to a copy of the
                        // stored device keyed by hardware address.
                        val favorite = when (event) {
                            is DiscoveredDeviceDetail.Event.Favorites.Add -> true
                            is DiscoveredDeviceDetail.Event.Favorites.Remove -> false
                        }
                        it.copy(favorite = favorite)
                    }
                } ?: Completable.complete()
            }
        }
    }
}
