/*
 * Stand-in for the rxbonjour library (de.mannodermaus.rxbonjour), which no registry serves: our own
 * small code with only the members the project calls. The driver's engines (JmDNS here) do the
 * real discovery and broadcast; this class turns them into Rx streams.
 */
package de.mannodermaus.rxbonjour

import io.reactivex.Completable
import io.reactivex.CompletableTransformer
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress

interface Driver {
    val name: String
    fun createDiscovery(type: String): DiscoveryEngine
    fun createBroadcast(): BroadcastEngine
}

interface DiscoveryCallback {
    fun serviceResolved(service: BonjourService)
    fun serviceLost(service: BonjourService)
}

interface DiscoveryEngine {
    fun initialize()
    fun discover(address: InetAddress, callback: DiscoveryCallback)
    fun teardown()
}

interface BroadcastCallback

interface BroadcastEngine {
    fun initialize()
    fun start(address: InetAddress, config: BonjourBroadcastConfig, callback: BroadcastCallback)
    fun teardown()
}

/** Supplies the address of this device on the network that is browsed. */
interface Platform {
    fun getWifiAddress(): InetAddress
}

data class BonjourService(
    val type: String,
    val name: String,
    val v4Host: Inet4Address?,
    val v6Host: Inet6Address?,
    val port: Int,
    val txtRecords: Map<String, String?> = emptyMap()
) {
    val host: InetAddress get() = v4Host ?: v6Host ?: throw IllegalStateException("service $name has no address")
}

sealed class BonjourEvent(val service: BonjourService) {
    class Added(service: BonjourService) : BonjourEvent(service)
    class Removed(service: BonjourService) : BonjourEvent(service)
}

data class BonjourBroadcastConfig(
    val type: String,
    val name: String? = null,
    val address: InetAddress? = null,
    val port: Int,
    val txtRecords: Map<String, String> = emptyMap()
)

object BonjourSchedulers {
    fun completableAsync(): CompletableTransformer = CompletableTransformer { it.subscribeOn(Schedulers.io()) }
}

class RxBonjour private constructor(private val driver: Driver, private val platform: Platform) {

    /** Emits Added for each resolved service of the type and Removed for each lost one, until disposed. */
    fun newDiscovery(type: String): Observable<BonjourEvent> = Observable.create { emitter ->
        val engine = driver.createDiscovery(type)
        engine.initialize()
        emitter.setCancellable { engine.teardown() }
        engine.discover(platform.getWifiAddress(), object : DiscoveryCallback {
            override fun serviceResolved(service: BonjourService) = emitter.onNext(BonjourEvent.Added(service))
            override fun serviceLost(service: BonjourService) = emitter.onNext(BonjourEvent.Removed(service))
        })
    }

    /** Announces the service while subscribed; never completes by itself. */
    fun newBroadcast(config: BonjourBroadcastConfig): Completable = Completable.create { emitter ->
        val engine = driver.createBroadcast()
        engine.initialize()
        emitter.setCancellable { engine.teardown() }
        engine.start(config.address ?: platform.getWifiAddress(), config, object : BroadcastCallback {})
    }

    class Builder {
        private var driver: Driver? = null
        private var platform: Platform? = null

        fun driver(driver: Driver) = apply { this.driver = driver }
        fun platform(platform: Platform) = apply { this.platform = platform }
        fun create() = RxBonjour(checkNotNull(driver) { "driver" }, checkNotNull(platform) { "platform" })
    }
}
