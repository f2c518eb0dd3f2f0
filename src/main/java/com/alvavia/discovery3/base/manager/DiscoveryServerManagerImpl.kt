/*
 * Keeps one observer per server class and funnels every server's results into a single subject,
 * which the shared stream relays to its subscribers. Servers added while the stream is active are
 * not connected until the next first subscription. After dispose, adds, removes and new
 * subscriptions fail with IllegalStateException.
 */
package com.alvavia.discovery3.base.manager

import com.alvavia.discovery3.base.model.device.UbntDevice
import com.alvavia.discovery3.base.server.DiscoveryServer
import com.alvavia.discovery3.base.util.libLogError
import com.alvavia.discovery3.base.util.libLogVerbose
import com.alvavia.discovery3.base.util.libLogWarning

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import java.util.HashMap

import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

class DiscoveryServerManagerImpl : DiscoveryServerManager {

    override var isDisposed = false
        private set
    /**
     * Keyed by runtime class, so each concrete server type is registered at most once.
     */
    private val servers = HashMap<Class<out DiscoveryServer>, InternalServerObserver>()

    /**
     * Being a PublishSubject, it gives subscribers only devices emitted after they subscribed.
     */
    internal val devicesSubject: Subject<UbntDevice> = PublishSubject.create()
    private val devicesObservable: Observable<UbntDevice>

    init {
        // Shared, so servers are connected while subscribed and disconnected on cancel
        devicesObservable = Observable.create<UbntDevice> { emitter ->
            if (isDisposed) { throw IllegalStateException("DiscoveryServerManager already isDisposed") }

            // The relay is attached before servers connect, so devices emitted while connecting
            // are not lost.
            val disp = devicesSubject.subscribe(
                { emitter.onNext(it) },
                { emitter.onError(it) },
                { emitter.onComplete() }
            )
            connectServers()
            emitter.setCancellable {
                disconnectServers()
                disp.dispose()
            }
        }.share()
    }

    override fun addServer(server: DiscoveryServer) {
        if (isDisposed) { throw IllegalStateException("DiscoveryServerManager already isDisposed") }

        val serverClass = server.javaClass
        if (servers.containsKey(serverClass)) {
            throw IllegalArgumentException("Server of type '${serverClass.simpleName}' already exists")
        }
        servers[serverClass] = InternalServerObserver(server)
        libLogVerbose("Added server '${serverClass.canonicalName}'")
    }

    override fun removeServer(clazz: Class<out DiscoveryServer>) {
        if (isDisposed) { throw IllegalStateException("DiscoveryServerManager already isDisposed") }

        if (!servers.containsKey(clazz)) {
            throw IllegalArgumentException("Server of type '${clazz.simpleName}' doesn't exist")
        }
        servers.remove(clazz)?.dispose()
        libLogVerbose("Removed server '${clazz.canonicalName}'")
    }

    override fun observeDiscoveredDevices(): Observable<UbntDevice> = devicesObservable

    /**
     * Teardown runs only when the returned Completable is subscribed; the subject is not
     * completed, so current subscribers stay open.
     */
    override fun dispose(): Completable {
        return Completable.create {
            isDisposed = true
            servers.forEach {
                it.value.dispose()
            }
            servers.clear()
            it.onComplete()
        }
    }

    /**
     * The server argument is unused; every device goes to one subject.
     */
    private fun onServerDeviceDiscovered(server: DiscoveryServer, ubntDevice: UbntDevice) {
        devicesSubject.onNext(ubntDevice)

    }

    internal fun connectServers() {
        servers.forEach {
            it.value.connect()
        }
    }

    /**
     * Observers stay registered with their subscription cleared, so a later first subscriber can
     * reconnect them.
     */
    internal fun disconnectServers() {
        servers.forEach {
            it.value.dispose()
        }
    }

    /**
     * Reactive-streams subscriber for one server, reused across reconnects.
     */
    private inner class InternalServerObserver(private val server: DiscoveryServer) : Subscriber<UbntDevice>  {
        private var subscription: Subscription? = null

        override fun onSubscribe(sub: Subscription) {
            if (this.subscription != null) { throw IllegalStateException("Already subscribed to server") }
            subscription = sub
            // Unbounded demand means the server never waits for further requests.
            sub.request(Long.MAX_VALUE)
            libLogVerbose("InternalServerObserver[$server] - server subscribed")
        }

        override fun onNext(ubntDevice: UbntDevice) {
            onServerDeviceDiscovered(server, ubntDevice)
        }

        override fun onError(e: Throwable) {
            // Errors and completion are only logged; the device stream stays open for other
            // servers.
            libLogError("InternalServerObserver[$server] - server threw error", e)
        }

        override fun onComplete() {
            libLogWarning("InternalServerObserver[$server] - server completed")
        }

        fun connect() {
            libLogVerbose("InternalServerObserver[$server] - connect")
            server.observeResults().subscribe(this)
        }

        fun dispose() {
            libLogVerbose("InternalServerObserver[$server] - dispose")
            // Clearing it lets a later connect pass the single-subscription check in onSubscribe.
            subscription?.cancel()
            subscription = null
        }
    }
}
