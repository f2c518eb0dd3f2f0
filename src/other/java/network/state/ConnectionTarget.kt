/*
 * Closed set of targets a network screen can point at: a device id, an ip value, this device
 * itself, or the gateway.
 */
package network.state

import device.DeviceId
import inet.ipaddr.g_2

sealed class ConnectionTarget {
    data class Id(val id: DeviceId) : ConnectionTarget()

    data class Ip(val ip: g_2) : ConnectionTarget()

    data object Myself : ConnectionTarget()

    data object Gateway : ConnectionTarget()
}
