package com.alvavia.discovery3.server.lan.net.scanner

import com.alvavia.discovery3.base.util.libLogError
import com.alvavia.discovery3.base.util.libLogVerbose
import com.alvavia.discovery3.base.util.libLogWarning
import com.alvavia.discovery3.server.lan.model.LanUbntDevice
import com.alvavia.discovery3.server.lan.net.scanner.observer.DiscoveryPacketObserver
import com.alvavia.discovery3.server.lan.net.wifi.TargetNetwork
import com.alvavia.discovery3.server.lan.net.wifi.WifiNetworkManager
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.net.DatagramSocket
import java.net.MulticastSocket
import java.net.NetworkInterface

/**
 * Base class for jaltator devices discovery.
 * Implementations of a discovery protocol extend this class and provide the probe packet sender
 * in [getPacketSender].
 */
abstract class JaltatorProtocolScanner(
        observeScheduler: Scheduler
) {

    protected val networkObserver = DiscoveryPacketObserver(observeScheduler)
    private var wifiManager = WifiNetworkManager()

    /**
     * Scan devices on local network by sending probe packets and observing UDP packets from local network.
     * Packets are observed until the packet sender completes. Every new scanner instance (e.g. after a
     * network change) restarts the scan on its socket.
     */
    fun scanForDevices(): Flowable<LanUbntDevice> {
        val subscriptionScheduler = Schedulers.io()
        // switchMap drops the previous instance's observation when a new instance arrives after a
        // network change.
        return scannerInstance(subscriptionScheduler)
                .switchMap { instance ->
                    libLogVerbose("scanForDevices - new scanner instance")
                    networkObserver.observePackets(instance.socket)
                            .takeUntil(getPacketSender(instance).andThen(Flowable.just(Unit)))
                }
    }

    private fun scannerInstance(
            scheduler: Scheduler
    ): Flowable<Instance> {
        // Emits a scanner instance for every target network; sockets are closed on cancellation
        return Flowable.create<Instance>({ subscriber ->
            libLogVerbose("Subscribed scanner instance")
            val disposable = CompositeDisposable()
            // Simple container to keep track if we need to close socket manually
            var lastInstance: Instance? = null
            // With network selection, an instance is emitted for each network update; without it,
            // one default instance is emitted and the flow stays open.
            if (wifiManager.isNetworkSelectionAvailable()) {
                libLogVerbose("Waiting for preffered network for instance")
                // Waiting for current wifi network
                val subscription = wifiManager.observeWifiNetwork().subscribe { network ->
                    libLogVerbose("Received new network info, dispatching new instance")
                    val reusedInstance = instanceForNetwork(network.network)
                    // The new instance is emitted before the old socket closes, so switchMap moves
                    // to the new one before the old socket stops.
                    subscriber.onNext(reusedInstance)
                    libLogVerbose("Disposing old scanner instance")
                    lastInstance?.dispose()
                    // Only the latest instance is tracked; earlier ones have already been disposed
                    // here.
                    lastInstance = reusedInstance
                }
                disposable.add(subscription)
            } else {
                libLogVerbose("Environment doesn't support targeting specific network, using default")
                // Access wifi module not possible - proceed with simple socket open
                val defaultInstance = instanceForNetwork(null)
                lastInstance = defaultInstance
                subscriber.onNext(defaultInstance)
            }

            // Cancellation stops network updates first, then closes the last socket so it is not
            // left open.
            subscriber.setCancellable {
                libLogVerbose("Disposing scanner instance")
                disposable.dispose()
                lastInstance?.dispose()
            }
        }, BackpressureStrategy.ERROR)
                .subscribeOn(scheduler)
                .unsubscribeOn(scheduler)
    }

    internal fun instanceForNetwork(network: TargetNetwork?): Instance {
        // Port 0 takes any free local port; broadcast is enabled so probes can go to broadcast
        // addresses.
        val socket = MulticastSocket(0).apply { broadcast = true }

        getActiveWlanInterface()?.let { activeNetworkInterface ->
            socket.networkInterface = activeNetworkInterface
        } ?: libLogWarning("No active network interface found so multicast socket was not bound to any")

        // When no target network is given, the socket keeps the default route.
        network?.bindSocket(socket)
        return Instance(socket)
    }

    private fun getActiveWlanInterface(): NetworkInterface? {
        return try {
            // The first up, non-loopback interface whose name contains "wlan" is used; if none
            // matches, null is returned.
            NetworkInterface.getNetworkInterfaces().toList()
                    .firstOrNull {
                        it.isUp &&
                        !it.isLoopback &&
                        it.name.contains("wlan", true)
                    }
        } catch (ex: Exception) {
            libLogError("Error while accessing network interfaces", ex)
            // Failing to list interfaces is logged and treated as no interface, so the socket is
            // still created.
            null
        }
    }


    // -------------------------------------------------------------
    // Implementation methods
    // -------------------------------------------------------------

    /**
     * Send probe packets using the socket of given [instance].
     */
    protected abstract fun getPacketSender(instance: Instance): Completable

    data class Instance(val socket: DatagramSocket) {
        val isClosed: Boolean
            get() = socket.isClosed

        fun dispose() {
            // The closed check makes dispose safe to call more than once, as happens on
            // cancellation.
            if (!socket.isClosed) {
                socket.close()
            }
        }
    }

}
