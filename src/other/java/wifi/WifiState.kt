/*
 * Models Wi-Fi as a closed hierarchy: disabled, enabled but disconnected, or connected over one
 * link (SLO) or several per-band links (MLO). Both connection kinds expose one shared set of
 * nullable properties, so callers can read band, channel or signal without knowing the kind. The
 * single-link form forwards each read to its link, while the multi-link form indexes its links by
 * band at construction and derives its values from that index.
 */
package wifi

import accesspoint.BssidInfo
import net.MacAddress
import app.network.LinkSpeed
import ssid.SsId
import wlan.ChannelWidth
import wlan.RegulatoryDomain
import wlan.SecurityType
import wlan.SignalLevel
import wlan.WifiBand

sealed class WifiState {
    /**
     * Overriding toString keeps log output to the bare state name.
     */
    data object Disabled : WifiState() {
        override fun toString(): String = "Disabled"
    }

    sealed class Enabled : WifiState() {
        data object Disconnected : Enabled() {
            override fun toString(): String = "Disconnected"
        }

        /**
         * Every property is nullable, so an implementation can leave any field unknown.
         */
        sealed class Connection : Enabled() {
            abstract val ssid: SsId?
            abstract val bssid: MacAddress?
            abstract val bssidInfo: BssidInfo?
            abstract val ieeeMode: RegulatoryDomain?
            abstract val securityType: SecurityType?
            abstract val channel: Int?
            abstract val band: WifiBand?
            abstract val linkProtocol: SignalLevel?
            abstract val linkSignal: LinkSpeed?

            data class SloConnection(
                override val ssid: SsId?,
                override val bssid: MacAddress?,
                override val ieeeMode: RegulatoryDomain?,
                override val securityType: SecurityType?,
                val link: Link?,
            ) : Connection() {
                // Computed once at construction from bssid, and null when bssid is null.
                override val bssidInfo: BssidInfo? = bssid?.let { BssidInfo.fromMac(it) }

                // These getters read the link on every access, and all of them yield null when
                // link is null.
                override val band: WifiBand?
                    get() = link?.band

                override val channel: Int?
                    get() = link?.channel

                override val linkSignal: LinkSpeed?
                    get() = link?.linkSignal

                override val linkProtocol: SignalLevel?
                    get() = link?.linkProtocol

                val bandwidth: ChannelWidth?
                    get() = link?.bandwidth

                override fun toString(): String = "SLO" +
                    "(ssid=$ssid, " +
                    "bssid=$bssid, " +
                    "ieeeMode=$ieeeMode, " +
                    "securityType=$securityType, " +
                    "link=$link)"
            }

            data class MloConnection(
                override val ssid: SsId?,
                override val bssid: MacAddress?,
                override val ieeeMode: RegulatoryDomain?,
                override val securityType: SecurityType?,
                val linkGhz2: Link?,
                val linkGhz5: Link?,
                val linkGhz6: Link?,
            ) : Connection() {

                /**
                 * Built in the order 2, 5, 6 GHz. A link with a null band is left out, and if two
                 * links report the same band, the later one overwrites the earlier. Property
                 * initializers run in declaration order, so this map must stay above the values
                 * derived from it.
                 */
                private val linksByBand: Map<WifiBand, Link> = buildMap {
                    linkGhz2?.let { link ->
                        link.band?.let { put(it, link) }
                    }
                    linkGhz5?.let { link ->
                        link.band?.let { put(it, link) }
                    }
                    linkGhz6?.let { link ->
                        link.band?.let { put(it, link) }
                    }
                }

                override val bssidInfo: BssidInfo? = bssid?.let { BssidInfo.fromMac(it) }

                /**
                 * Highest level among the links by SignalLevel's ordering, or null when no link
                 * has one.
                 */
                override val linkProtocol: SignalLevel? = linksByBand.values.asSequence()
                    .mapNotNull { it.linkProtocol }
                    .maxOrNull()

                // The band whose link supplies the channel, bandwidth and signal values below.
                override val band: WifiBand? = linksByBand.values.asSequence()
                    .mapNotNull { it.band }
                    .maxOrNull()

                /**
                 * Channel, bandwidth and linkSignal are fixed at construction from the link at the
                 * highest band. With no banded links, all three are null.
                 */
                override val channel: Int? = band?.let { linkFor(it)?.channel }

                private val bandwidth: ChannelWidth? = band?.let { linkFor(it)?.bandwidth }

                override val linkSignal: LinkSpeed? = band?.let { linkFor(it)?.linkSignal }

                fun linkFor(band: WifiBand): Link? {
                    return linksByBand[band]
                }

                fun linkForBssid(mac: MacAddress): Link? {
                    // Searches in map insertion order, so the first match from 2, 5, then 6 GHz
                    // wins. Returns null if none matches.
                    return linksByBand.values.firstOrNull { it.bssid == mac }
                }

                /**
                 * Prints the three constructor links, including any left out of linksByBand for
                 * having no band.
                 */
                override fun toString(): String = "MLO" +
                    "(ssid=$ssid, " +
                    "bssid=$bssid, " +
                    "ieeeMode=$ieeeMode, " +
                    "securityType=$securityType, " +
                    "linkGhz2=$linkGhz2, " +
                    "linkGhz5=$linkGhz5, " +
                    "linkGhz6=$linkGhz6)"
            }
        }
    }
}
