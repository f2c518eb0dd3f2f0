/*
 * A closed set of discovery sources, each a singleton with a fixed id that UbntDevice.id appends
 * after the uid. LAN is split into IPv4 and IPv6.
 */
package com.alvavia.discovery3.base.model.device

sealed class DeviceSource {
    abstract val id: String

    object WifiNetwork : DeviceSource() {
        override val id = "WifiNetwork"
    }

    object Ble : DeviceSource() {
        override val id = "BLE"
    }

    sealed class Lan : DeviceSource() {
        object IPv4 : Lan() {
            override val id = "Lan-IPv4"
        }

        object IPv6 : Lan() {
            override val id = "Lan-IPv6"
        }
    }
}
