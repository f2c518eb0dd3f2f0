/*
 * A saved speed test: the connection type, time, optional topology, DNS servers and Wi-Fi details
 * of the run, plus a list of measurements, each with its own test type and endpoint. Manager
 * streams, stores, updates and deletes these results. Cloud turns a server-side result id into a
 * share link.
 */
package com.alvavia.usurvey.model.speedtest.result

import com.alvavia.catalog.product.UbntProduct
import com.alvavia.usurvey.common.LinkSpeed
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.model.network.topology.NetworkTopology
import com.alvavia.usurvey.model.speedtest.SpeedtestType
import com.alvavia.usurvey.model.speedtest.a2a.discovery.App2AppSpeedtestDiscovery
import com.alvavia.lib.utils.rx.nullability.NullableValue
import com.alvavia.usurvey.wifi.IeeeMode
import com.alvavia.usurvey.wifi.WifiChannelWidth
import com.alvavia.usurvey.wifi.WifiExperience
import com.alvavia.usurvey.wifi.WifiSignalStrength
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * A saved speed test: when and over which connection it ran, and what each measurement gave.
 */
data class SpeedtestResult(
    val id: Long = 0,
    val cloudId: String? = null,
    val unifiControllerId: String? = null,
    val connection: NetworkConnection.Type,
    val timestamp: Long,
    val topology: NetworkTopology? = null,
    val dnsServers: List<String>,
    val wireless: WirelessConnectionDetails,
    val measurements: List<Measurement>
) {

    /**
     * Every field is nullable, so a result can be saved even when the run lacks some Wi-Fi detail.
     */
    data class WirelessConnectionDetails(
        val ssid: String?,
        val wifiExperience: WifiExperience?,
        val apName: String?,
        val wifiMode: IeeeMode?,
        val signal: WifiSignalStrength?,
        val signalAP: WifiSignalStrength?,
        val channel: Int?,
        val channelWidth: WifiChannelWidth?,
        val rate: LinkSpeed?
    )

    /**
     * One test within the result. Latency and both speeds are nullable, and the endpoint records
     * which server was measured.
     */
    data class Measurement(
        val id: Long = 0,
        val type: SpeedtestType,
        val latency: Int?,
        val downloadSpeedBps: Long?,
        val uploadSpeedBps: Long?,
        val endpoint: Endpoint
    )

    /**
     * Sealed, so a when over an endpoint must handle UbntServerProvider, ISP, Local and App2App.
     * Every kind needs a server address, while its name may be null.
     */
    sealed class Endpoint {
        abstract val name: String?
        abstract val serverAddress: String

        sealed class InternetServer : Endpoint() {
            data class UbntServerProvider(
                override val name: String?,
                val url: String?,
                val serverCountry: String?,
                val serverCity: String?,
                override val serverAddress: String
            ) : InternetServer()

            data class ISP(override val name: String?, override val serverAddress: String) : InternetServer()
        }

        /**
         * Local and App2App carry the same device fields; App2App adds the type of the discovered
         * server.
         */
        data class Local(
            override val name: String?,
            val productModel: String?,
            val productImageEngine: Int?,
            val productImageId: Int?,
            val ubntProduct: UbntProduct?,
            override val serverAddress: String,
            val wifiExperience: WifiExperience?
        ) : Endpoint()

        data class App2App(
            override val name: String?,
            val productModel: String?,
            val productImageEngine: Int?,
            val productImageId: Int?,
            val ubntProduct: UbntProduct?,
            override val serverAddress: String,
            val wifiExperience: WifiExperience?,
            val serverType: App2AppSpeedtestDiscovery.Endpoint.Type?
        ) : Endpoint()
    }

    /** The saved results: the history of speed tests. */
    interface Manager {
        /**
         * Wrapped in NullableValue because RxJava 2 streams cannot emit null, so an id with no
         * stored result can still be sent as an item.
         */
        fun result(id: Long): Flowable<NullableValue<SpeedtestResult>>
        fun results(connectionType: NetworkConnection.Type? = null, ssid: String? = null, last: Int? = null): Flowable<List<SpeedtestResult>>
        fun resultsCount(): Flowable<Int>
        fun store(result: SpeedtestResult): Single<SpeedtestResult>
        fun update(result: SpeedtestResult): Completable
        /**
         * vararg lets one call remove several results at once, as in delete(3, 5).
         */
        fun delete(vararg id: Long): Completable
        fun clear(): Completable
    }

    interface Cloud {
        fun genShareLink(resultServerId: String): Single<String>
    }
}
