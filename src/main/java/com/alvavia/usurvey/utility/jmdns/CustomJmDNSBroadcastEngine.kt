/*
 * Publishes one service over multicast DNS through JmDNS for RxBonjour. start creates a JmDNS
 * instance bound to the given address and registers the config as a ServiceInfo. It keeps both the
 * instance and the ServiceInfo in fields. teardown later reads those fields to unregister the
 * service and close the instance on an IO thread.
 */
package com.alvavia.usurvey.utility.jmdns

import com.alvavia.usurvey.logging.Logging.withTreadPrefix
import de.mannodermaus.rxbonjour.BonjourBroadcastConfig
import de.mannodermaus.rxbonjour.BroadcastCallback
import de.mannodermaus.rxbonjour.BroadcastEngine
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.net.InetAddress
import javax.jmdns.JmDNS
import javax.jmdns.ServiceInfo
import timber.log.Timber

/**
 * Converts the config to a JmDNS ServiceInfo, appending ".local." only when missing, so
 * "_http._tcp" becomes "_http._tcp.local."; a null name becomes an empty string, and weight and
 * priority are both zero.
 */
private fun BonjourBroadcastConfig.toJmDNSModel(): ServiceInfo = ServiceInfo.create(
    if (type.endsWith(BONJOUR_TYPE_LOCAL_SUFFIX)) type else type + BONJOUR_TYPE_LOCAL_SUFFIX,
    name.orEmpty(), port, 0, 0, txtRecords
)

internal class CustomJmDNSBroadcastEngine : BroadcastEngine {

    private var jmdns: JmDNS? = null
    private var jmdnsService: ServiceInfo? = null

    override fun initialize() {
    }

    override fun start(address: InetAddress, config: BonjourBroadcastConfig, callback: BroadcastCallback) {
        val engine: JmDNS = JmDNS.create(address, address.toString())
        jmdns = engine
        engine.registerService(config.toJmDNSModel().also { jmdnsService = it })
    }

    // Returns before unregistering and closing finish, since both run in a Completable on an IO
    // thread, so the final log measures only the scheduling. A failing unregister is swallowed by
    // runCatching, and an error from close is dropped by onErrorComplete. If start was never
    // called, nothing is scheduled.
    override fun teardown() {
        Timber.v(withTreadPrefix("JMDNS engine teardown! (will take about 2 seconds)"))
        val start = System.currentTimeMillis()

        jmdns?.let { engine ->
            Completable.create {
                val start = System.currentTimeMillis()
                jmdnsService?.let { srv ->
                    runCatching {
                        engine.unregisterService(srv)
                    }
                }
                engine.close()
                Timber.v(withTreadPrefix("jmdns.close() took ${System.currentTimeMillis() - start}"))
                it.onComplete()
            }.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onErrorComplete()
                .subscribe()
        }

        Timber.v(withTreadPrefix("teardown took ${System.currentTimeMillis() - start}"))
    }

}
