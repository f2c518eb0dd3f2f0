/*
 * Decodes the payloads of single Jaltator fields into model values: a network interface made of a
 * 6-byte hardware address and an optional IP address, an IP address taken from a byte range, and a
 * device state read from status bits. JaltatorPacketParser passes field data to parseNetworkIface
 * and parseDeviceState, and parseNetworkIface reuses parseIpAddress for the bytes after the
 * hardware address.
 */
package com.alvavia.discovery.server.lan.processing.parser.jaltator

import com.alvavia.discovery.base.model.device.extra.DeviceState
import com.alvavia.discovery.base.util.ByteOrder
import com.alvavia.discovery.base.util.BytesConversion
import com.alvavia.discovery.server.lan.model.NetworkIface
import com.alvavia.discovery.server.lan.processing.parser.IllegalFieldSizeException

import java.net.InetAddress

object JaltatorFieldParser {

    private const val HW_ADDRESS_SIZE = 6
    private const val IPV4_ADDRESS_SIZE = 4
    private const val IPV6_ADDRESS_SIZE = 16

    fun parseNetworkIface(data: ByteArray): NetworkIface {
        if (data.size < HW_ADDRESS_SIZE) {
            throw IllegalFieldSizeException(data.size, HW_ADDRESS_SIZE)
        }

        val hwAddress = data.copyOfRange(0, HW_ADDRESS_SIZE)

        val extraAddressLength = data.size - HW_ADDRESS_SIZE

        // Whatever follows the hardware address must be 0, 4 or 16 bytes long: 6 bytes in total
        // give no IP, 10 give IPv4, 22 give IPv6, and 8 throw IllegalStateException.
        val ipAddress = when {
            extraAddressLength == 0 -> null
            extraAddressLength == IPV4_ADDRESS_SIZE || extraAddressLength == IPV6_ADDRESS_SIZE ->
                this.parseIpAddress(data, HW_ADDRESS_SIZE, data.size)
            else -> throw IllegalStateException("Unknown data after hw address present (size = $extraAddressLength)")
        }

        return NetworkIface(hwAddress, ipAddress)
    }

    /**
     * fromIndex is inclusive and toIndex exclusive; InetAddress.getByAddress takes only 4- or
     * 16-byte arrays and throws UnknownHostException for other lengths.
     */
    fun parseIpAddress(data: ByteArray, fromIndex: Int, toIndex: Int): InetAddress {
        val addressBytes = data.copyOfRange(fromIndex, toIndex)

        return InetAddress.getByAddress(addressBytes)
    }

    fun parseDeviceState(data: ByteArray): DeviceState {
        val short = BytesConversion.asInt(data, ByteOrder.BIG_ENDIAN)

        // Only bits 0x1 and 0x8 are checked, and 0x1 first, so a value of 0x09 gives
        // FACTORY_DEFAULT and 0x02 gives NORMAL.
        return when {
            (short and 0x1) > 0 -> DeviceState.FACTORY_DEFAULT
            (short and 0x8) > 0 -> DeviceState.RECOVERY
            else -> DeviceState.NORMAL
        }
    }
}
