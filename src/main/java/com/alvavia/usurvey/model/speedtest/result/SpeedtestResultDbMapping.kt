/*
 * Converts speedtest results between the in-memory SpeedtestResult model and the database record,
 * which is split into an identification row, an environment row and one row per measurement.
 * Writing goes through asDbRecord, which fills the three parts and links them by the result id;
 * reading goes through toResult, which rebuilds the model and resolves device products through a
 * product catalog. Enums are stored as fixed string ids, and each has a paired FromId lookup that
 * scans the enum values. The network topology is stored as JSON through one Gson setup with custom
 * adapters, used both to write and to read, so both directions share one format.
 */
package com.alvavia.usurvey.model.speedtest.result

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.alvavia.common.product.JaltatorProductCatalog
import com.alvavia.usurvey.common.DataThroughput
import com.alvavia.usurvey.common.LinkSpeed
import com.alvavia.usurvey.model.db.speedtest.result.SpeedtestEnvironment
import com.alvavia.usurvey.model.db.speedtest.result.SpeedtestIdentification
import com.alvavia.usurvey.model.db.speedtest.result.SpeedtestMeasurement
import com.alvavia.usurvey.model.db.speedtest.result.SpeedtestTopologyItemSerialization
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.model.network.topology.NetworkTopology
import com.alvavia.usurvey.model.speedtest.SpeedtestType
import com.alvavia.usurvey.model.speedtest.a2a.discovery.App2AppSpeedtestDiscovery
import com.alvavia.usurvey.network.InternetAvailability
import com.alvavia.usurvey.wifi.IeeeMode
import com.alvavia.usurvey.wifi.WifiBand
import com.alvavia.usurvey.wifi.WifiChannelWidth
import com.alvavia.usurvey.wifi.WifiExperience
import com.alvavia.usurvey.wifi.WifiSignalStrength
import com.alvavia.usurvey.model.db.speedtest.result.SpeedtestResult as SpeedtestResultDb

/**
 * Every member has a body, so an implementing class gets the whole mapping for free; the extension
 * functions are members, so they can be called only inside an implementer's scope or through a
 * scope function such as with.
 */
interface SpeedtestResultDbMapping {

    /**
     * Builds the identification first so that the environment and every measurement can copy its
     * id as their resultId, which is the link that toResult relies on when it reassembles the
     * parts.
     */
    fun SpeedtestResult.asDbRecord(): SpeedtestResultDb {
        val identification = let {
            SpeedtestIdentification(
                id = it.id,
                cloudId = it.cloudId,
                unifiControllerId = it.unifiControllerId,
                time = it.timestamp
            )
        }
        // Any missing wireless detail becomes a null column, and a missing topology is stored as a
        // null string by asDbString rather than as JSON.
        val environment = let {
            SpeedtestEnvironment(
                resultId = identification.id,
                connectionType = it.connection.getId(),
                ssid = it.wireless.ssid,
                topology = topology.asDbString(),
                apName = it.wireless.apName,
                wifiMode = it.wireless.wifiMode?.getId(),
                signal = it.wireless.signal?.dbm,
                signalAp = it.wireless.signalAP?.dbm,
                channel = it.wireless.channel,
                channelWidth = it.wireless.channelWidth?.getId(),
                rateDownload = it.wireless.rate?.download?.mbps,
                rateUpload = it.wireless.rate?.upload?.mbps,
                wifiExperience = it.wireless.wifiExperience?.experience?.toFloat(),
                dnsServers = dnsServers
            )
        }

        // The measurement list is mapped in order and may be empty; each row gets the parent
        // result id, not an id of its own making.
        val measurements = let { result ->
            result.measurements.map { measurement ->
                measurement.asDbRecord(
                    resultId = identification.id
                )
            }
        }

        // The three parts are passed by position, so their order must match the SpeedtestResultDb
        // constructor.
        return SpeedtestResultDb(identification, environment, measurements)
    }

    /**
     * Flattens the endpoint into nullable server columns; the endpoint kind itself goes to
     * endpointType so that asEndopoint can pick the right subtype when reading.
     */
    fun SpeedtestResult.Measurement.asDbRecord(resultId: Long): SpeedtestMeasurement {
        // Destructuring is by position, and most slots are nullable values of similar types, so
        // swapping two arguments in any branch below would store a value in the wrong column
        // without any compile error.
        val (serverIP, serverProvider, serverProviderUrl, serverLocationCountry, serverLocationCity, serverProduct, serverProductId, serverProductImageEngine, serverWifiExperience, serverA2ADeviceType) = let {
            when (val enpoint = endpoint) {
                is SpeedtestResult.Endpoint.InternetServer.UbntServerProvider -> {
                    // Only the provider server fills url, country and city; it leaves the product
                    // and wifi slots null.
                    Tuple10(
                        enpoint.serverAddress,
                        enpoint.name,
                        enpoint.url,
                        enpoint.serverCountry,
                        enpoint.serverCity,
                        null,
                        null,
                        null,
                        null,
                        null
                    )
                }
                is SpeedtestResult.Endpoint.InternetServer.ISP -> {
                    // ISP endpoints keep only the address and the name.
                    Tuple10(
                        enpoint.serverAddress,
                        enpoint.name,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null
                    )
                }
                is SpeedtestResult.Endpoint.App2App -> {
                    // The product column takes the catalog's primaryName when one is known and
                    // otherwise the raw model; on read, that stored string is the key passed to
                    // findProduct. The device type is stored by enum name so that valueOf can
                    // restore it.
                    Tuple10(
                        enpoint.serverAddress,
                        enpoint.name,
                        null,
                        null,
                        null,
                        enpoint.ubntProduct?.primaryName ?: enpoint.productModel,
                        enpoint.productImageId,
                        enpoint.productImageEngine,
                        enpoint.wifiExperience?.experience,
                        enpoint.serverType?.name
                    )
                }
                is SpeedtestResult.Endpoint.Local -> {
                    // Same as App2App except that the device type slot stays null, since Local has
                    // no such field.
                    Tuple10(
                        enpoint.serverAddress,
                        enpoint.name,
                        null,
                        null,
                        null,
                        enpoint.ubntProduct?.primaryName ?: enpoint.productModel,
                        enpoint.productImageId,
                        enpoint.productImageEngine,
                        enpoint.wifiExperience?.experience,
                        null
                    )
                }
            }
        }
        // The measurement type is stored through SpeedtestType.getId, and the endpoint kind
        // through ResultEnpointType.dbId.
        return SpeedtestMeasurement(
            id = id,
            resultId = resultId,
            type = type.getId(),
            latency = latency,
            downloadBits = downloadSpeedBps,
            uploadBits = uploadSpeedBps,
            endpointType = endpoint.getType().dbId,
            serverIP = serverIP,
            // only device endpoints store a server name
            serverName = when (endpoint) {
                is SpeedtestResult.Endpoint.App2App, is SpeedtestResult.Endpoint.Local -> serverProvider
                else -> null
            },
            serverProvider = serverProvider,
            serverProviderUrl = serverProviderUrl,
            serverLocationCountry = serverLocationCountry,
            serverLocationCity = serverLocationCity,
            serverProductId = serverProductId,
            serverProductImageEngine = serverProductImageEngine,
            serverProduct = serverProduct,
            serverWifiExperience = serverWifiExperience?.toInt(),
            serverA2ADeviceType = serverA2ADeviceType
        )
    }

    /**
     * Undoes asDbRecord. An unknown or null connection id falls back to UNKNOWN, and a null DNS
     * list becomes an empty list, but any topology that fails the checks in getDeviceTopology
     * becomes null.
     */
    fun SpeedtestResultDb.toResult(
        productCatalog: JaltatorProductCatalog
    ) = SpeedtestResult(
        id = this.id.id,
        cloudId = this.id.cloudId,
        unifiControllerId = this.id.unifiControllerId,
        connection = networkConnectionTypeFromId(this.environment.connectionType),
        timestamp = this.id.time,
        topology = this.getDeviceTopology(),
        dnsServers = (this.environment.dnsServers ?: emptyList()),
        wireless = SpeedtestResult.WirelessConnectionDetails(
            ssid = this.environment.ssid,
            wifiExperience = this.environment.wifiExperience?.toInt()?.let { WifiExperience.fromValue(it) },
            wifiMode = this.environment.wifiMode?.let { wifiModeFromId(it) },
            apName = this.environment.apName,
            signal = this.environment.signal?.let { WifiSignalStrength.fromDbm(it) },
            signalAP = this.environment.signalAp?.let { WifiSignalStrength.fromDbm(it) },
            channel = this.environment.channel,
            channelWidth = this.environment.channelWidth?.let { channelWidthFromId(it) },
            rate = if (this.environment.rateDownload != null && this.environment.rateUpload != null) {
                // The link rate is rebuilt only when both directions were stored, so a row with a
                // download rate but no upload rate reads back with a null rate; the non-null
                // assertions depend on that check.
                LinkSpeed(
                    download = DataThroughput.fromMbps(this.environment.rateDownload!!),
                    upload = DataThroughput.fromMbps(this.environment.rateUpload!!)
                )
            } else null
        ),
        measurements = this.measurements.map { it.asMeasurement(productCatalog) }
    )

    /**
     * A type string that matches no SpeedtestType makes error throw IllegalStateException, which
     * aborts mapping the whole result.
     */
    fun SpeedtestMeasurement.asMeasurement(
        productCatalog: JaltatorProductCatalog
    ) = SpeedtestResult.Measurement(
        id = this.id,
        type = speedtestResultTypeFromIf(this.type) ?: error("unknown speedtest type ${this.type}"),
        latency = this.latency,
        downloadSpeedBps = this.downloadBits,
        uploadSpeedBps = this.uploadBits,
        endpoint = this.asEndopoint(productCatalog)
    )

    /**
     * Picks the endpoint subtype from the stored dbId and reads back only the columns that
     * asDbRecord fills for that kind.
     */
    fun SpeedtestMeasurement.asEndopoint(
        productCatalog: JaltatorProductCatalog
    ): SpeedtestResult.Endpoint {
        // Any endpointType outside the four dbIds reaches the error branch and throws
        // IllegalStateException.
        return when (this.endpointType) {
            ResultEnpointType.INTERNET.dbId -> {
                // The provider server is the only kind that restores url and location.
                SpeedtestResult.Endpoint.InternetServer.UbntServerProvider(
                    name = this.serverProvider,
                    url = this.serverProviderUrl,
                    serverCountry = this.serverLocationCountry,
                    serverCity = this.serverLocationCity,
                    serverAddress = this.serverIP
                )
            }
            // Only the name and address come back for ISP rows.
            ResultEnpointType.INTERNET_ISP.dbId -> {
                SpeedtestResult.Endpoint.InternetServer.ISP(
                    name = this.serverProvider,
                    serverAddress = this.serverIP
                )
            }
            // The product is looked up again in the catalog from the stored name, so the result
            // depends on the catalog passed in, and the raw string is kept as productModel too.
            ResultEnpointType.LOCAL.dbId -> {
                SpeedtestResult.Endpoint.Local(
                    name = this.serverProvider,
                    productModel = this.serverProduct,
                    productImageEngine = this.serverProductImageEngine,
                    productImageId = this.serverProductId,
                    ubntProduct = this.serverProduct?.let { productCatalog.findProduct(it) },
                    serverAddress = this.serverIP,
                    wifiExperience = this.serverWifiExperience?.toInt()?.let { WifiExperience.fromValue(it) }
                )
            }
            // valueOf throws IllegalArgumentException if the stored device type name no longer
            // matches a constant of Endpoint.Type.
            ResultEnpointType.APP_TO_APP.dbId -> {
                SpeedtestResult.Endpoint.App2App(
                    name = this.serverProvider,
                    productModel = this.serverProduct,
                    productImageEngine = this.serverProductImageEngine,
                    productImageId = this.serverProductId,
                    serverAddress = this.serverIP,
                    ubntProduct = this.serverProduct?.let { productCatalog.findProduct(it) },
                    wifiExperience = this.serverWifiExperience?.toInt()?.let { WifiExperience.fromValue(it) },
                    serverType = this.serverA2ADeviceType
                        ?.let { App2AppSpeedtestDiscovery.Endpoint.Type.valueOf(it) }
                )
            }
            else -> error("unknown enpoint type")
        }

    }

    /**
     * These dbId strings are written to stored rows and matched on read, so renaming one leaves
     * older rows unreadable by asEndopoint.
     */
    enum class ResultEnpointType(val dbId: String) {
        INTERNET(dbId = "internet"),
        INTERNET_ISP(dbId = "internet_isp"),
        LOCAL(dbId = "local"),
        APP_TO_APP(dbId = "app2app")
    }

    /**
     * A when expression with no else branch must cover every subtype, so a new endpoint subtype
     * fails to compile here until it gets a mapping; asEndopoint needs a matching branch as well.
     */
    private fun SpeedtestResult.Endpoint.getType(): ResultEnpointType = when (this) {
        is SpeedtestResult.Endpoint.InternetServer.UbntServerProvider -> ResultEnpointType.INTERNET
        is SpeedtestResult.Endpoint.InternetServer.ISP -> ResultEnpointType.INTERNET_ISP
        is SpeedtestResult.Endpoint.Local -> ResultEnpointType.LOCAL
        is SpeedtestResult.Endpoint.App2App -> ResultEnpointType.APP_TO_APP
    }

    fun networkConnectionTypeToId(type: NetworkConnection.Type): String = type.getId()

    /**
     * A null id or one that matches nothing yields UNKNOWN. For example, "Mobile.3G" reads back as
     * MOBILE.
     */
    fun networkConnectionTypeFromId(id: String?): NetworkConnection.Type = NetworkConnection.Type.values()
        .firstOrNull { it.getId() == id } ?: NetworkConnection.Type.UNKNOWN

    /**
     * Returns null for an unmatched id and leaves it to the caller to decide; asMeasurement turns
     * that null into an error.
     */
    fun speedtestResultTypeFromIf(id: String): SpeedtestType? = SpeedtestType
        .values().firstOrNull { it.getId() == id }

    /**
     * Every type not listed, UNKNOWN among them, maps to "Unknown"; on read, firstOrNull returns
     * whichever such type comes first in declaration order.
     */
    fun NetworkConnection.Type.getId(): String = when (this) {
        NetworkConnection.Type.DISCONNECTED -> "Disconnected"
        NetworkConnection.Type.MOBILE -> "Mobile.3G"
        NetworkConnection.Type.WIFI -> "WiFi"
        NetworkConnection.Type.ETHERNET -> "Ethernet"
        NetworkConnection.Type.VPN -> "VPN"
        else -> "Unknown"
    }

    /**
     * These ids are separate from the endpoint dbIds: for example, APP_TO_APP is stored here as
     * "local", while an App2App endpoint is stored as "app2app".
     */
    fun SpeedtestType.getId(): String = when (this) {
        SpeedtestType.INTERNET -> "internet"
        SpeedtestType.APP_TO_APP -> "local"
        SpeedtestType.LOCAL -> "localNetwork"
    }

    // Stored topologies without a connection state or with an incomplete chain are discarded
    fun SpeedtestResultDb.getDeviceTopology(): NetworkTopology? {
        // A null column gives null without parsing, and fromJson may also return null, which the
        // safe call passes on.
        return (this.environment.topology)?.let {
            getGson().fromJson(it, NetworkTopology::class.java)
                ?.takeIf { topology ->
                    val chain = topology.chain ?: return@takeIf false
                    // The topology is kept only if it has a chain and a connection state and every
                    // item in the chain has a connection; an empty chain passes.
                    topology.connectionState != null && !chain.any { it.connection == null }
                }
        }
    }

    /**
     * A null topology gives a null column, not the JSON literal null.
     */
    fun NetworkTopology?.asDbString(): String? {
        return this?.let {
            getGson().toJson(this)
        }
    }

    /**
     * A new Gson instance is built on every call; the same adapters handle both writing and
     * reading, so topology items and internet availability keep one JSON shape in both directions.
     */
    private fun getGson(): Gson {
        return GsonBuilder()
            .registerTypeAdapter(NetworkTopology.Item::class.java, SpeedtestTopologyItemSerialization.Serializer())
            .registerTypeAdapter(NetworkTopology.Item::class.java, SpeedtestTopologyItemSerialization.Deserializer())
            .registerTypeAdapter(InternetAvailability::class.java, SpeedtestTopologyItemSerialization.NetworkStateSerializer())
            .registerTypeAdapter(InternetAvailability::class.java, SpeedtestTopologyItemSerialization.NetworkStateDeserializer())
            .create()
    }

    /**
     * The ids are the width in MHz, and "80_80" stands for the split 80+80 mode.
     */
    fun WifiChannelWidth.getId(): String = when (this) {
        WifiChannelWidth.MHZ_20 -> "20"
        WifiChannelWidth.MHZ_40 -> "40"
        WifiChannelWidth.MHZ_80 -> "80"
        WifiChannelWidth.MHZ_160 -> "160"
        WifiChannelWidth.MHZ_80_80 -> "80_80"
    }

    /**
     * Returns null for any id that is not among the five ids above.
     */
    fun channelWidthFromId(id: String): WifiChannelWidth? = WifiChannelWidth
        .values().firstOrNull { it.getId() == id }

    /**
     * Each mode is stored as its lowercase letter suffix, for example AX becomes "ax".
     */
    fun IeeeMode.getId(): String = when (this) {
        IeeeMode.A -> "a"
        IeeeMode.B -> "b"
        IeeeMode.G -> "g"
        IeeeMode.N -> "n"
        IeeeMode.Y -> "y"
        IeeeMode.AC -> "ac"
        IeeeMode.AD -> "ad"
        IeeeMode.AX -> "ax"
    }

    /**
     * An unmatched id gives null, which toResult passes on as a null wifiMode.
     */
    fun wifiModeFromId(id: String): IeeeMode? = IeeeMode.values()
        .firstOrNull { it.getId() == id }

    /**
     * Stored ids are the leading digit of the band, so 2.4 GHz is stored as "2".
     */
    fun WifiBand.getId(): String = when (this) {
        WifiBand.GHZ_2_4 -> "2"
        WifiBand.GHZ_5 -> "5"
        WifiBand.GHZ_6 -> "6"
    }

    /**
     * Returns null for any id other than "2", "5" or "6".
     */
    fun wifiBandFromId(id: String): WifiBand? = WifiBand.values()
        .firstOrNull { it.getId() == id }

    /**
     * Kotlin's standard library stops at Triple, so this data class exists only so that its
     * generated componentN functions can destructure ten values at once in Measurement.asDbRecord.
     */
    private data class Tuple10<out A, out B, out C, out D, out E, out F, out G, out H, out I, out J>(
        val _1: A,
        val _2: B,
        val _3: C,
        val _4: D,
        val _5: E,
        val _6: F,
        val _7: G,
        val _8: H,
        val _9: I,
        val _10: J
    )
}
