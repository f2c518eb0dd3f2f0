/*
 * Maps each Wi-Fi band to a Link whose signal, channel width and speed may be null; nothing checks
 * that a key matches its Link's band.
 */
package ui.signal.components

import kotlinx.collections.immutable.ImmutableMap
import app.network.LinkSpeed
import wifi.ChannelWidth
import wifi.SignalLevel
import wifi.WifiBand

internal data class LinksModel(val links: ImmutableMap<WifiBand, Link>) {

    override fun toString(): String = "Model(links=$links)"

    data class Link(
        val band: WifiBand,
        val signal: SignalLevel?,
        val bandwidth: ChannelWidth?,
        val phySpeed: LinkSpeed?,
    )
}
