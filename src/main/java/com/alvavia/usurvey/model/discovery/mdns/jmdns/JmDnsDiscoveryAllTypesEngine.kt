/*
 * Discovers mDNS services of every type on one interface in two stages. discover registers the
 * engine as a JmDNS service-type listener, and each newly announced type then gets one shared
 * service listener. That listener asks JmDNS to resolve added services and passes resolved or
 * removed ones to the RxBonjour callback. initialize only silences JmDNS logging, and teardown
 * stops something only after discover has created the JmDNS instance; it then unregisters the
 * listeners and closes JmDNS off the calling thread.
 */
package com.alvavia.usurvey.model.discovery.mdns.jmdns

import com.alvavia.usurvey.logging.Logging
import de.mannodermaus.rxbonjour.BonjourSchedulers
import de.mannodermaus.rxbonjour.DiscoveryCallback
import de.mannodermaus.rxbonjour.DiscoveryEngine
import io.reactivex.Completable
import java.net.InetAddress
import java.util.ConcurrentModificationException
import java.util.logging.Level
import java.util.logging.Logger
import javax.jmdns.JmDNS
import javax.jmdns.ServiceEvent
import javax.jmdns.ServiceListener
import javax.jmdns.ServiceTypeListener
import javax.jmdns.impl.DNSIncoming
import javax.jmdns.impl.constants.DNSRecordClass
import javax.jmdns.impl.constants.DNSRecordType
import timber.log.Timber

class JmDnsDiscoveryAllTypesEngine : DiscoveryEngine, ServiceTypeListener {

    private var jmdns: JmDNS? = null

    /**
     * Types that already have a service listener; when a type is announced twice, add returns
     * false, so it never gets a second listener.
     */
    private val serviceTypes: MutableSet<String> = mutableSetOf()
    private var listener: JmDNSListener? = null

    override fun initialize() {
        // disable logging from JmDNS library
        Logger.getLogger(DNSIncoming::class.java.name).level = Level.OFF
        Logger.getLogger(DNSRecordType::class.java.name).level = Level.OFF
        Logger.getLogger(DNSRecordClass::class.java.name).level = Level.OFF
        Logger.getLogger(DNSIncoming.MessageInputStream::class.java.name).level = Level.OFF
    }

    override fun discover(address: InetAddress, callback: DiscoveryCallback) {
        jmdns = JmDNS.create(address, address.toString()) // create service.
        // Assigned before the type listener is registered, so serviceTypeAdded has a listener to
        // attach as soon as types arrive.
        listener = JmDNSListener(callback)
        Timber.v(Logging.withTreadPrefix("Service type discovery started"))
        jmdns?.addServiceTypeListener(this)

    }

    override fun teardown() {
        // Does nothing if discover never ran.
        jmdns?.let { service ->
            service.removeServiceTypeListener(this)
            Timber.v(Logging.withTreadPrefix("Service type discovery stoped"))
            listener?.let {
                // serviceTypeAdded can add to the set while this loop runs; the exception is
                // swallowed, the remaining types are skipped, and closing below still happens.
                try {
                    for (type in this.serviceTypes) {
                        service.removeServiceListener(type, listener)
                        Timber.v(Logging.withTreadPrefix("Service $type discovery stopped"))
                    }
                } catch (e: ConcurrentModificationException) {
                }
            }

            // Closes on RxBonjour's async scheduler and drops any error, so teardown returns
            // without waiting for the close to finish.
            Completable.fromAction { service.close() }
                    .compose(BonjourSchedulers.completableAsync())
                    .onErrorComplete()
                    .subscribe()
        }
    }

    override fun subTypeForServiceTypeAdded(event: ServiceEvent) {
        Timber.v(Logging.withTreadPrefix("Found service subtype - ${event.type}"))
    }

    override fun serviceTypeAdded(event: ServiceEvent) {
        Timber.v(Logging.withTreadPrefix("Found service type - ${event.type}"))
        val type = event.type
        if (serviceTypes.add(type)) {
            Timber.v(Logging.withTreadPrefix("Starting discovery for type - ${event.type}"))
            jmdns?.addServiceListener(event.type, listener)
        }
    }

    private class JmDNSListener(val callback: DiscoveryCallback) : ServiceListener {

        override fun serviceAdded(event: ServiceEvent) {
            // Only requests resolution; the callback learns of the service later through
            // serviceResolved.
            event.dns.requestServiceInfo(event.type, event.name)
        }

        override fun serviceRemoved(event: ServiceEvent) {
            // Any conversion or callback exception is swallowed, so it never propagates out of the
            // listener.
            try {
                callback.serviceLost(event.info.toLibraryModel())
            } catch (e: Exception) {
            }
        }

        override fun serviceResolved(event: ServiceEvent) {
            try {
                callback.serviceResolved(event.info.toLibraryModel())
            } catch (e: Exception) {
            }
        }
    }

}
