/*
 * Discovers services of one type over multicast DNS through JmDNS for RxBonjour. initialize
 * silences several JmDNS loggers. discover creates a JmDNS instance on the given address and
 * attaches a listener that turns resolved and removed services into callback calls via
 * toLibraryModel. teardown detaches that listener, then closes the instance on an IO thread.
 */
package com.alvavia.usurvey.utility.jmdns

import com.alvavia.usurvey.logging.Logging.withTreadPrefix
import com.alvavia.usurvey.model.discovery.mdns.jmdns.toLibraryModel
import de.mannodermaus.rxbonjour.DiscoveryCallback
import de.mannodermaus.rxbonjour.DiscoveryEngine
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.net.InetAddress
import java.util.logging.Level
import java.util.logging.Logger
import javax.jmdns.JmDNS
import javax.jmdns.ServiceEvent
import javax.jmdns.ServiceListener
import javax.jmdns.impl.DNSIncoming
import javax.jmdns.impl.constants.DNSRecordClass
import javax.jmdns.impl.constants.DNSRecordType
import timber.log.Timber

/** JmDNS wants fully qualified service types, e.g. "_http._tcp.local.". */
internal const val BONJOUR_TYPE_LOCAL_SUFFIX = ".local."

internal class JmDNSDiscoveryEngine(type: String) : DiscoveryEngine {

    /**
     * Uses the same suffix rule as broadcasting, so "_ipp._tcp" becomes "_ipp._tcp.local.", while
     * a type that already ends with ".local." is kept unchanged.
     */
    private val serviceType: String = type.let {
        if (it.endsWith(BONJOUR_TYPE_LOCAL_SUFFIX)) {
            it
        } else {
            it + BONJOUR_TYPE_LOCAL_SUFFIX
        }
    }

    /**
     * Set by discover and read by teardown; if discover never ran, both stay null and teardown
     * does nothing.
     */
    private var jmdns: JmDNS? = null
    private var listener: JmDNSListener? = null

    override fun initialize() {
        // Disable JmDNS internal logging
        Logger.getLogger(DNSIncoming::class.java.name).level = Level.OFF
        Logger.getLogger(DNSRecordType::class.java.name).level = Level.OFF
        Logger.getLogger(DNSRecordClass::class.java.name).level = Level.OFF
        Logger.getLogger(DNSIncoming.MessageInputStream::class.java.name).level = Level.OFF
    }

    override fun discover(address: InetAddress, callback: DiscoveryCallback) {
        val engine: JmDNS = JmDNS.create(address, address.toString())
        jmdns = engine

        val svlistener = JmDNSListener(callback)
        listener = svlistener

        engine.addServiceListener(serviceType, svlistener)
    }

    /**
     * The listener is removed on the calling thread before close is scheduled. close then runs
     * asynchronously on an IO thread, and any error it throws is dropped by onErrorComplete.
     */
    override fun teardown() {
        Timber.v(withTreadPrefix("JMDNS engine teardown! (will take about 2 seconds)"))
        jmdns?.let { engine ->
            listener?.let {
                engine.removeServiceListener(serviceType, it)
            }

            Completable.fromAction {
                val start = System.currentTimeMillis()
                engine.close()
                Timber.v(withTreadPrefix("JMDNS engine teardown took ${System.currentTimeMillis() - start}"))
            }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onErrorComplete()
                .doOnSubscribe {
                    Timber.v(withTreadPrefix("JMDNS teardown subscribed"))
                }
                .doOnDispose {
                    Timber.v(withTreadPrefix("JMDNS teardown isAboutToDispose"))
                }
                .subscribe()
        }
    }

    private class JmDNSListener(val callback: DiscoveryCallback) : ServiceListener {

        /**
         * Nothing reaches the callback on add; the code asks JmDNS to resolve the service, and the
         * callback hears of it only through serviceResolved.
         */
        override fun serviceAdded(event: ServiceEvent) {
            event.dns.requestServiceInfo(event.type, event.name)
        }

        override fun serviceRemoved(event: ServiceEvent) {
            callback.serviceLost(event.info.toLibraryModel())
        }

        override fun serviceResolved(event: ServiceEvent) {
            callback.serviceResolved(event.info.toLibraryModel())
        }

    }

}
