/*
 * Decodes a received discovery datagram into a UbntDevice, or returns null when it cannot.
 * parseDevicePacket screens out null arguments and empty buffers, parsePacket picks a decoder from
 * the first byte, and the decoders read either a fixed layout (version 0) or a header followed by
 * type-length items (versions 1 and 2, which share one decoder). All parsing state lives in locals
 * of each call, so the object keeps nothing between packets. Rejections are logged only when the
 * configured log level allows it.
 */
package com.alvavia.lib.discovery.net.processing

import android.util.Log
import com.alvavia.lib.discovery.core.LogLevel
import com.alvavia.lib.discovery.model.NetAddress
import com.alvavia.lib.discovery.model.UbntDevice
import com.alvavia.lib.discovery.model.WirelessMode
import com.alvavia.lib.discovery.util.bytes2int
import com.alvavia.lib.discovery.util.logLevel
import com.alvavia.lib.discovery.util.tag
import java.net.DatagramPacket
import java.net.Inet4Address
import java.net.InetAddress
import java.net.UnknownHostException

object PacketParser
{
    /**
     * parse UBNT device discovery packet
     *
     * @param desturi destination address
     * @param incoming incoming datagram packet
     * @return parsed ubnt device data (null if bad packet format)
     */
    fun parseDevicePacket(desturi: Inet4Address?, incoming: DatagramPacket?): UbntDevice?
    {
        // Missing arguments return null without logging, unlike the other rejections.
        if ((incoming == null) || (desturi == null))
        {
            return null
        }

        val incomingData = incoming.data
        if ((incomingData == null) || (incomingData.size == 0))
        {
            if (logLevel.isAtLeast(LogLevel.WARNING))
                Log.w(tag(), "failed to parse UBNT packet from (${desturi.hostAddress}) - null/empty buffer ($incomingData)")
            return null
        }

        return parsePacket(desturi, incomingData)
    }

    /**
     * based on version byte, select appropriate packet parsing function
     *
     * @param dest destination address
     * @param data buffer with packet data
     * @return parsed UBNT device (null if there is problem)
     */
    private fun parsePacket(dest: Inet4Address, data: ByteArray) : UbntDevice?
    {
        // get version byte
        var position = 0
        // The caller has already rejected empty buffers, so index 0 exists.
        val version = data[position]

        // The byte is signed, so values above 127 become negative and fall to the unknown-version
        // branch.
        return when (version.toInt())
        {
            0    -> parseVersion0Packet(dest, data)
            1    -> parseVersion1Packet(dest, data)
            2    -> parseVersion2Packet(dest, data)
            else -> {
                if (logLevel.isAtLeast(LogLevel.WARNING))
                    Log.w(tag(), "failed to parse UBNT packet from (${dest.hostAddress}), unknown packet version = $version")
                null
            }
        }
    }

    // Version 0 layout: byte 0 is the version, bytes 1-6 the MAC, bytes 7-10 an IPv4 address,
    // bytes 11-14 a length, then that many bytes of version text; the 15 fixed bytes are the
    // minimum size.
    private fun parseVersion0Packet(dest: Inet4Address, data: ByteArray) : UbntDevice?
    {
        // null/short datagram packet
        if ((data.size < 15) || (data[0].toInt() != 0))
        {
            if (logLevel.isAtLeast(LogLevel.WARNING))
                Log.w(tag(), "failed to parse UBNT packet (v0) from (${dest.hostAddress}), invalid packet length/format")
            return null
        }

        var position = 0
        position++

        val macaddr = ByteArray(6)
        System.arraycopy(data, position, macaddr, 0, macaddr.size)
        position += macaddr.size

        val ip = ByteArray(4)
        System.arraycopy(data, position, ip, 0, ip.size)

        var ipaddr: InetAddress? = null
        // A failed conversion leaves ipaddr null, which rejects the packet further down; the
        // address itself is only checked, not stored.
        ipaddr = try
        {
            InetAddress.getByAddress(ip)
        }
        catch (ex: UnknownHostException)
        {
            null
        }

        position += ip.size

        val b = ByteArray(4)
        System.arraycopy(data, position, b, 0, b.size)
        position += b.size

        val itemlength = bytes2int(b)

        var version = "unknown"

        // The text is read only when the length is positive and fits: with a 20-byte buffer the
        // text starts at 15, so lengths 1-5 are read and 6 or more leave "unknown".
        if (itemlength > 0 && data.size >= position + itemlength) {
            val app = ByteArray(itemlength)
            System.arraycopy(data, position, app, 0, app.size)
            // Trimming drops leading and trailing spaces and control characters, that is anything
            // at or below the space code.
            version = String(app).trim { it <= ' ' }
        }

        if (ipaddr != null)
        {
            // The device gets the sender address dest, not the IP carried in the packet.
            return UbntDevice(macaddr, dest, version)
        }
        else
        {
            if (logLevel.isAtLeast(LogLevel.WARNING))
                Log.w(tag(), "failed to parse UBNT packet (v0) from (${dest.hostAddress}), missing IP")
            return null
        }
    }

    // Version 1 layout: a version byte, a command byte, a 2-byte payload length, then items of one
    // type byte, a 2-byte length and that many value bytes.
    private fun parseVersion1Packet(dest: Inet4Address, data: ByteArray) : UbntDevice?
    {
        // version byte, command byte and 2 length bytes are required
        if (data.size < 4)
        {
            if (logLevel.isAtLeast(LogLevel.WARNING))
                Log.w(tag(), "failed to parse UBNT packet (v1) from (${dest.hostAddress}), invalid packet length/format")
            return null
        }

        var position = 0
        position++

        val cmd = data[position].toInt()
        position++

        val b = ByteArray(2)
        System.arraycopy(data, position, b, 0, b.size)
        position += b.size
        val length = bytes2int(b)

        // The declared payload must fit in the buffer: a 20-byte buffer allows a length of up to
        // 16 after the 4 header bytes.
        if (length < 0 || position + length > data.size)
        {
            if (logLevel.isAtLeast(LogLevel.WARNING))
                Log.w(tag(), "failed to parse UBNT packet (v1) from (${dest.hostAddress}), invalid packet length/format")
            return null
        }

        // set end position (version byte, command byte, 2 length bytes, payload)
        var endpos = 1 + 1 + 2 + length
        // Items are read only up to endpos, so bytes past the declared payload are ignored.
        var type: Int
        var itemdata: ByteArray
        var itemlength: Int

        // addresses
        val addresses: MutableList<NetAddress> = ArrayList()

        // other items
        var macaddr = ByteArray(6)
        // These defaults stay when the matching item is absent; macaddr stays zero-filled without
        // a type 1 item, and wmode and uptime keep -1.
        var version = "unknown"
        var hostname = ""
        var platform = ""
        var platformFull = ""
        var essid = ""
        var wmode = -1
        var uptime: Long = -1

        // we're ready to loop through data and process all data we can understand
        while (position < endpos)
        {
            // item header (type byte, 2 length bytes) must fit into the payload
            if ((position + 1 + b.size) > endpos)
            {
                // An item header needs 3 bytes: with endpos 10 and position 8, 8 + 3 exceeds 10,
                // so the packet is rejected.
                if (logLevel.isAtLeast(LogLevel.WARNING))
                    Log.w(tag(), "failed to parse UBNT packet (v1) from (${dest.hostAddress}), invalid packet length/format (item header exceeds endpos)")
                return null
            }

            // The type byte is signed, so codes above 127 never match a case below.
            type = data[position++].toInt()

            System.arraycopy(data, position, b, 0, b.size)
            position += b.size

            itemlength = bytes2int(b)

            // we don't have enough bytes, this is invalid DiscoveryPacket
            if (itemlength < 0 || (position + itemlength) > endpos)
            {
                // A value that reaches past endpos rejects the whole packet, not just that item.
                if (logLevel.isAtLeast(LogLevel.WARNING))
                    Log.w(tag(), "failed to parse UBNT packet (v1) from (${dest.hostAddress}), invalid packet length/format (position + itemlength > endpos)")
                return null
            }

            itemdata = ByteArray(itemlength)
            System.arraycopy(data, position, itemdata, 0, itemdata.size)

            // Unknown types are skipped. A repeated type overwrites the earlier value, except type
            // 2, whose entries accumulate.
            when (type)
            {
                // A MAC item of any size other than 6 bytes is ignored.
                1 -> if (itemdata.size == 6) {
                    System.arraycopy(itemdata, 0, macaddr, 0, itemdata.size)
                }
                // Each 10-byte address item is a 6-byte MAC followed by a 4-byte IPv4 address;
                // other sizes are ignored.
                2 -> if (itemdata.size == 10)
                {
                    val mac = ByteArray(6)
                    val ip = ByteArray(4)

                    System.arraycopy(itemdata, 0, mac, 0, mac.size)
                    System.arraycopy(itemdata, 6, ip, 0, ip.size)

                    var ipaddr: InetAddress?
                    try
                    {
                        ipaddr = InetAddress.getByAddress(ip)

                        // add to received addresses
                        val addr = NetAddress(mac, ipaddr)
                        addresses.add(addr)
                    }
                    catch (ex: UnknownHostException)
                    {
                        if (logLevel.isAtLeast(LogLevel.ERROR))
                            Log.e(tag(), "Unable to resolve host from IP", ex)
                    }
                }
                3 -> {
                    // Only the version text is trimmed; hostname, platform and the other strings
                    // are kept as sent.
                    version = String(itemdata).trim { it <= ' ' }
                }
                10 -> /**
                 * uptime
                 */ {
                    uptime = bytes2int(itemdata).toLong()
                }
                11 -> {
                    hostname = String(itemdata)
                }
                12 -> {
                    platform = String(itemdata)
                }
                13 -> /**
                 * essid
                 */ {
                    essid = String(itemdata)
                }
                14 -> /**
                 * wmode - wireless mode code
                 */ {
                    wmode = bytes2int(itemdata)
                }
                20 -> /**
                 * platform full name
                 */ {
                    platformFull = String(itemdata)
                }
            }

            // advance
            position += itemlength
        }

        // not valid packet command
        if (cmd != 0 && cmd != 9)
        {
            // The command is checked only after every item has been validated, so a malformed
            // payload is rejected first; only commands 0 and 9 are accepted.
            if (logLevel.isAtLeast(LogLevel.WARNING))
                Log.w(tag(), "failed to parse UBNT packet (v1) from (${dest.hostAddress}), invalid msg type = $cmd")
            return null
        }

        // no addresses with the response? nothing to do for us
        if (addresses.size == 0) {
            // At least one valid type 2 item is required.
            if (logLevel.isAtLeast(LogLevel.WARNING))
                Log.w(tag(), "failed to parse UBNT packet (v1) from (${dest.hostAddress}), no addresses received")
            return null
        }

        try
        {
            // everything seems ok, create discovered device
            val device = UbntDevice(macaddr, dest, version, 1)

            // Only a positive uptime is applied, so a missing item (-1) or a zero leaves
            // device.uptime unset here.
            if (uptime > 0) //0 or -1 not update uptime
                device.uptime = uptime

            device.hostname = hostname

            // An empty platform string leaves the device's model fields untouched.
            if (platform.length > 0) {
                device.productModel = platform
            }

            if (platformFull.length > 0) {
                device.productModelFull = platformFull
            }

            for (receivedAddress in addresses) {
                device.addNetAddress(receivedAddress)
            }

            // unknown wireless mode code is mapped to undefined wireless mode
            val mode = WirelessMode.forCode(wmode)
            device.wirelessMode = if (mode != null) mode else WirelessMode.UNDEFINED

            device.essid = essid
            // detectProduct runs after all parsed fields have been assigned to the device.
            device.detectProduct()

            return device

        }
        catch (ex: Exception)
        {
            // Any exception while filling the device is logged as an error and turns into null;
            // the message carries the command code.
            if (logLevel.isAtLeast(LogLevel.ERROR))
                Log.e(tag(), "failed to parse UBNT packet (v1) from (${dest.hostAddress}), unknown exception = $cmd", ex)
            return null
        }
    }

    // Version 2 packets share the version 1 layout, so the same checks and item codes apply.
    private fun parseVersion2Packet(dest: Inet4Address, data: ByteArray) : UbntDevice?
    {
        // parsed the same way as version 1 packet
        return parseVersion1Packet(dest, data)
    }
}
