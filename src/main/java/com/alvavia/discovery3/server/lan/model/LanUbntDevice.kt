/*
 * Holds the state of one device found on the LAN and implements UbntDevice. Setters are internal,
 * so the discovery code fills in the fields after construction. Assigning hwAddr recomputes
 * deviceUid. The source is derived from the address family on every read.
 */
package com.alvavia.discovery3.server.lan.model

import com.alvavia.discovery3.base.model.device.DeviceSource
import com.alvavia.discovery3.base.model.device.FirmwareInfo
import com.alvavia.discovery3.base.model.device.NetworkIface
import com.alvavia.discovery3.base.model.device.UbntDevice
import com.alvavia.discovery3.base.util.encodeHex
import com.alvavia.discovery.server.lan.model.WirelessMode
import java.net.Inet6Address
import java.net.InetAddress

/**
 * LAN discovery server uses this model for device representation
 */
class LanUbntDevice : UbntDevice {

    // -- LAN specific
    var essid: String? = null
        internal set
    var productName: String? = null
        internal set
    var uptime: Long? = null
        internal set
    var wirelessMode: WirelessMode = WirelessMode.UNDEFINED
        internal set
    // ---

    override val source: DeviceSource.Lan
        get() = getDeviceDiscoverySource(inetAddress)

    // -- UbntDevice
    override var name = ""
        internal set
    override var model = ""
        internal set
    override var state: UbntDevice.State = UbntDevice.State.NO_INFO
        internal set
    // ---

    var hwAddr: ByteArray = ByteArray(6)
        /**
         * Every assignment recomputes deviceUid, including the one in the three-argument
         * constructor. The initial default bypasses this setter, so deviceUid is only derived once
         * hwAddr is assigned.
         */
        internal set(value) {
            field = value
            updateUid()
        }
    /**
     * getLocalHost() runs for every new instance, even when a constructor then overwrites the
     * address.
     */
    var inetAddress: InetAddress = InetAddress.getLocalHost()
        internal set
    var firmware: FirmwareInfo? = null
        internal set

    /**
     * Exposes the same list that addIface appends to, typed as List, so later additions show
     * through it.
     */
    val interfaces: List<NetworkIface>
        get() = _interfaces
    private val _interfaces: MutableList<NetworkIface> = ArrayList()

    internal constructor()

    internal constructor(inetAddress: InetAddress) {
        this.inetAddress = inetAddress
    }

    internal constructor(hwAddr: ByteArray, inetAddress: InetAddress, firmware: FirmwareInfo) {
        this.hwAddr = hwAddr
        this.inetAddress = inetAddress
        this.firmware = firmware
    }

    internal fun addIface(iface: NetworkIface) {
        _interfaces.add(iface)
    }

    private fun updateUid() {
        // the last 3 hex characters of the mac address are used as UID
        var uid = hwAddr.encodeHex(null)
        // If the hex string has at least three characters, only its last three are kept, so a
        // string ending in "b2c3" gives "2c3". Shorter strings are used whole.
        if (uid.length >= 3) {
            uid = uid.substring(uid.length - 3, uid.length)
        }
        // set new uid
        deviceUid = uid
    }

    private fun getDeviceDiscoverySource(address: InetAddress): DeviceSource.Lan {
        // An Inet6Address gives IPv6, and any other address gives IPv4.
        return if (address is Inet6Address) DeviceSource.Lan.IPv6 else DeviceSource.Lan.IPv4
    }
}
