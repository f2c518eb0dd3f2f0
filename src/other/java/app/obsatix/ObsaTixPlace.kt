/*
 * Holds one snapshot of a named location's Wi-Fi and mobile network conditions, built by the
 * repository from live readings or from stored rows. Apart from id, name and created, every field
 * is nullable and stays null when the matching source gives no reading, such as when Wi-Fi is not
 * connected.
 */
package app.obsatix

import radio.RegulatoryDomain
import radio.SignalLevel
import radio.WifiBand
import app.telephony.GenerationSignal
import app.telephony.NetworkType
import app.network.LinkRate
import metrics.FeedbackReason
import metrics.Latency
import net.MacAddress

data class ObsaTixPlace(
    val id: String,
    val name: String,
    val ssid: String?,
    val bssid: MacAddress?,

    val apModel: String?,
    val apName: String?,

    val signalWifi: SignalLevel?,

    val simPrimaryIndex: Int?,
    val sim0Signal: GenerationSignal?,
    val sim0Connection: NetworkType?,
    val sim1Signal: GenerationSignal?,
    val sim1Connection: NetworkType?,

    val throughput: LinkRate?,
    val latency: Latency?,
    val dnsLatency: Latency?,
    val packetLoss: FeedbackReason?,

    val band: WifiBand?,
    val ieeeMode: RegulatoryDomain?,

    val created: Long
) {
    companion object {
        /**
         * Id given to places assembled from live readings in the repository; it is not numeric, so
         * an id lookup that parses it as a number cannot match it.
         */
        const val SIGNAL_MAPPER_ID_NOT_PERSISTENT = "not_persistent"
    }
}
