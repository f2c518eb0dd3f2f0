/*
 * Builds UDP discovery requests and sends them to port 10001 on the hosts given. Each
 * DiscoveryTarget becomes a pair of payload bytes and socket address, either when the sender is
 * created or when updateTargets replaces the list; sendDiscoveryPackets then sends every stored
 * pair through a socket the caller owns. A single host can also be probed directly from a
 * Long-encoded IPv4 value. The socket is checked for being closed before each send.
 */
package com.alvavia.discovery3.server.lan.net.scanner.util

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress

/*
 * Helper class to send discovery search messages
 */
class DiscoveryPacketSender(targets: List<DiscoveryTarget> = emptyList()) {
    sealed class Error : Throwable() {
        class SocketClosed : Error()
    }

    enum class PacketType {
        STANDARD,
        UNIFI_CLOUD_KEY,
    }

    data class DiscoveryTarget(
            val ipAddress: ByteArray,
            val packetType: PacketType = PacketType.STANDARD
    )

    companion object {
        private const val DISCOVERY_PORT = 10001
        private val STANDARD_DISCOVERY_PACKET = byteArrayOf(
                1,
                0,
                0,
                0
        )
        private val UNIFI_CLOUD_KEY_DISCOVERY_PACKET = byteArrayOf(
                2,
                8,
                0,
                0
        )
    }

    /**
     * Addresses are resolved here, so an ipAddress whose length is neither 4 nor 16 bytes makes
     * the constructor or updateTargets throw, not the later send.
     */
    private val requestList = targets.map { mapTargetToPacket(it) }.toMutableList()

    private fun mapTargetToPacket(target: DiscoveryTarget): Pair<ByteArray, InetSocketAddress> {
        val packet = getPacketForType(target.packetType)
        return Pair(packet, InetSocketAddress(InetAddress.getByAddress(target.ipAddress), DISCOVERY_PORT))
    }

    private fun getPacketForType(type: PacketType): ByteArray {
        return when (type) {
            PacketType.STANDARD -> STANDARD_DISCOVERY_PACKET
            PacketType.UNIFI_CLOUD_KEY -> UNIFI_CLOUD_KEY_DISCOVERY_PACKET
        }
    }

    fun updateTargets(targets: List<DiscoveryTarget>) {
        // Clearing first makes the new targets replace the old ones; if mapping a target then
        // throws, the list is left empty.
        requestList.clear()
        requestList.addAll(targets.map { mapTargetToPacket(it) })
    }

    /*
     * Send discovery search message
     */
    fun sendDiscoveryPackets(socket: DatagramSocket) {
        requestList.forEach {
            sendSearchPacket(socket, it.first, it.second)
        }
    }

    fun sendDiscoveryPacketToIpAddress(socket: DatagramSocket, ipAddress: Long, packetType: PacketType = PacketType.STANDARD) {
        val packet = getPacketForType(packetType)
        sendSearchPacket(
                socket,
                packet,
                InetSocketAddress(InetAddress.getByAddress(ipAddress.ipv4ToBytes()), DISCOVERY_PORT)
        )
    }

    private fun sendSearchPacket(socket: DatagramSocket, packetData: ByteArray, socketAddress: InetSocketAddress) {
        // In sendDiscoveryPackets this throw ends the loop, so targets later in the list are not
        // sent.
        if (socket.isClosed) {
            throw Error.SocketClosed()
        }
        val packet = DatagramPacket(packetData, packetData.size, socketAddress)
        socket.send(packet)
    }
}
