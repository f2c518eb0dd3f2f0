/*
 * Splits a field into a six-byte MAC address followed by an IPv4 or IPv6 address, copying each
 * part into its own array.
 */
package com.alvavia.discovery3.server.lan.processing.parser.field

import com.alvavia.discovery3.base.model.device.NetworkIface

object NetworkIfaceParser : PacketFieldParser<NetworkIface> {

    private const val MAC_ADDRESS_SIZE = 6
    private const val IPV4_ADDRESS_SIZE = 4
    private const val IPV6_ADDRESS_SIZE = 16

    override fun parse(field: ByteArray) : NetworkIface {
        if (field.size < MAC_ADDRESS_SIZE) {
            throw PacketFieldParser.PacketParsingException("Invalid field size (${field.size}), must be at least $MAC_ADDRESS_SIZE", field)
        }

        val macAddress = field.copyOfRange(0, MAC_ADDRESS_SIZE)
        // Only totals of 10 bytes (IPv4) or 22 bytes (IPv6) pass. For example, an 8-byte field
        // leaves 2 IP bytes and throws.
        val ipAddressSize = field.size - MAC_ADDRESS_SIZE
        if (ipAddressSize != IPV4_ADDRESS_SIZE && ipAddressSize != IPV6_ADDRESS_SIZE) {
            throw PacketFieldParser.PacketParsingException("Invalid IP address format (size = $ipAddressSize)", field)
        }

        val ipAddress = field.copyOfRange(MAC_ADDRESS_SIZE, MAC_ADDRESS_SIZE + ipAddressSize)

        return NetworkIface(macAddress, ipAddress)
    }
}
