/*
 * Describes a source of discovered UbntDevice results, with a sealed error type and an optional
 * scan trigger.
 */
package com.alvavia.discovery3.base.server

import com.alvavia.discovery3.base.model.device.UbntDevice

import io.reactivex.Completable
import io.reactivex.Flowable

interface DiscoveryServer {

    fun observeResults(): Flowable<UbntDevice>

    sealed class Error : Throwable() {
        class Unknown(override val cause: Throwable?) : Error()
    }

    fun triggerScan(): Completable = throw UnsupportedOperationException()
}
