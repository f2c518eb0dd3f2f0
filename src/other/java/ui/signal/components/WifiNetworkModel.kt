/*
 * Carries the display state for one Wi-Fi network row: selection, MAC, band, connection flags, an
 * optional signal level and an SSID that may be unknown.
 */
package ui.signal.components

import network.MacAddress
import resources.Icon
import resources.Label
import wifi.SignalLevel
import wifi.WifiBand

data class WifiNetworkModel(
    val id: String,
    val selected: Boolean,
    val image: Icon,
    val name: SsidName,
    val mac: MacAddress,
    val signal: SignalLevel?,
    val band: WifiBand,
    val enabled: Boolean,
    val connected: Boolean,
) {
    override fun toString(): String =
        "Model(id=$id, selected=$selected, image=$image, name=$name, mac=$mac, signal=$signal, " +
            "band=$band, enabled=$enabled, connected=$connected)"

    /**
     * Keeps a recognized SSID label apart from the Unknown case, so callers must handle a missing
     * name explicitly.
     */
    sealed class SsidName {

        data class Recognized(val value: Label) : SsidName()

        data object Unknown : SsidName()
    }
}
