/*
 * Contract for merging several discovery servers into one stream of discovered devices, with a
 * builder that creates the implementation and configures it before returning it.
 */
package com.alvavia.discovery3.base.manager

import com.alvavia.discovery3.base.model.device.UbntDevice
import com.alvavia.discovery3.base.server.DiscoveryServer

import io.reactivex.Completable
import io.reactivex.Observable

interface DiscoveryServerManager {

    val isDisposed: Boolean

    fun addServer(server: DiscoveryServer)

    fun removeServer(clazz: Class<out DiscoveryServer>)

    fun observeDiscoveredDevices(): Observable<UbntDevice>

    fun dispose(): Completable

    companion object {
        /**
         * Creates a manager and applies the given builder to it.
         */
        fun build(builder: DiscoveryServerManager.() -> Unit): DiscoveryServerManager {
            val manager = DiscoveryServerManagerImpl()
            // Runs on the new manager before anyone holds it, so addServer calls here register
            // servers before any subscriber can connect them.
            builder(manager)
            return manager
        }
    }
}
