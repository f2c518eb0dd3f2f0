/*
 * Builds badge lists for a network device from its connection, radios and state, in a fixed order;
 * when nothing applies, the list is empty.
 */
package app.devices.ui

import connectivity.Radio
import network.NetworkDevice

internal fun NetworkDevice.bleAndConnectedBadges(
    abbrev: Boolean = false,
    showConnected: Boolean = true,
): List<DiscoveryBadge> {
    return buildList {
        // Connected is checked before BLE, so when both apply, Connected leads the list.
        if (showConnected && isConnected) add(DiscoveryBadge.Connected(abbrev))
        if (radios.contains(Radio.BLE)) add(DiscoveryBadge.LE(abbrev))
    }
}

internal fun NetworkDevice.stateBadges(
    abbrev: Boolean
): List<StateBadge> {
    return buildList {
        if (state == NetworkDevice.State.BOOTING) add(StateBadge.Booting(abbrev))
        if (state == NetworkDevice.State.FACTORY) add(StateBadge.Factory(abbrev))
    }
}
