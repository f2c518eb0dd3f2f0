/*
 * Declares the cloud contract that lists consoles and opens a network session on one console by
 * its ConsoleId, along with the records and errors those calls use. Each CloudConsole record has a
 * non-null id, and every other field may be null, including one field per feature. Failures are
 * the Error subtypes, which extend RuntimeException and also implement ServiceError.
 */
package com.alvavia.usurvey.model.cloud

import com.alvavia.usurvey.model.console.Console.ConsoleId
import com.alvavia.usurvey.model.console.network.UnifiNetworkConsoleSession
import com.ui.common.semver.SemVer
import com.ui.unifi.core.http.exceptions.UnauthorisedException
import mac.MacAddress
import errors.ServiceError
import teleport.TeleportStatus
import lu.i_2
import lu.z_2
import product.Product.ProductType
import location.DeviceLocation
import device.Device

interface JaltatorCloud {

    fun getConsoles(): z_2<List<CloudConsole>>
    fun getConsoleSession(id: ConsoleId): i_2<UnifiNetworkConsoleSession>

    /**
     * Each subtype overrides cause, so the wrapped throwable is what Throwable.cause reports in
     * stack traces.
     */
    sealed class Error : RuntimeException(), ServiceError {
        class IO(override val cause: Throwable) : Error()
        class Unauthorized(override val cause: UnauthorisedException) : Error()
    }

    data class CloudConsole(
        val id: ConsoleId,
        val mac: MacAddress?,
        val fwVersion: SemVer?,
        val name: String?,
        val location: DeviceLocation?,
        val locationText: String?,
        val available: Boolean?,
        val model: String?,
        val product: ProductType<Device, Any>?,
        val isOwnedByMe: Boolean?,

        // available features
        val network: ConsoleFeature.Network?,
        val protect: ConsoleFeature.Protect?,
        val access: ConsoleFeature.Access?
    ) {
        /**
         * Labels the output "Console(" instead of the class name; equals and hashCode stay
         * generated from all thirteen constructor fields.
         */
        override fun toString(): String =
            "Console(id=$id, mac=$mac, fwVersion=$fwVersion, name=$name, location=$location, " +
                "locationText=$locationText, available=$available, model=$model, product=$product, " +
                "isOwnedByMe=$isOwnedByMe, network=$network, protect=$protect, access=$access)"
    }

    /**
     * Protect and Access are plain classes with no state, so two separate instances are never
     * equal; only Network, as a data class, compares by version and teleportStatus.
     */
    sealed class ConsoleFeature {
        class Protect : ConsoleFeature()
        class Access : ConsoleFeature()
        data class Network(
            val version: SemVer?,
            val teleportStatus: TeleportStatus
        ) : ConsoleFeature()
    }
}
