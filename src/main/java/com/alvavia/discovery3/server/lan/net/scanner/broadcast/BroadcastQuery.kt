/*
 * Sends discovery probes over a DatagramSocket in timed bursts. queryDevices calls the packet
 * sender once per cycle and sleeps between cycles, and stop lets another thread end a burst early.
 * The targets are fixed when the object is built, either from the configured probe addresses or
 * from the built-in defaults.
 */
package com.alvavia.discovery3.server.lan.net.scanner.broadcast

import com.alvavia.discovery3.base.JaltatorDiscovery
import com.alvavia.discovery3.server.lan.net.scanner.util.DiscoveryPacketSender
import java.io.IOException
import java.net.DatagramSocket

class BroadcastQuery {

    companion object {
        const val DEFAULT_SCAN_ITERATION_CYCLES = 10
        const val DEFAULT_SCAN_ITERATION_DURATION = 1500L

        private const val SHORTEST_SLEEP_TIME_MS = 100L

        private val BCAST_ADDR_IPV4: ByteArray
        private val BCAST_ADDR_IPV6: ByteArray

        init {
            BCAST_ADDR_IPV4 = byteArrayOf(-1, -1, -1, -1)

            // ff02::1, the IPv6 all-nodes multicast address
            BCAST_ADDR_IPV6 = byteArrayOf(
                    255.toByte(),
                    2.toByte(),
                    0.toByte(),
                    0.toByte(),
                    0.toByte(),
                    0.toByte(),
                    0.toByte(),
                    0.toByte(),
                    0.toByte(),
                    0.toByte(),
                    0.toByte(),
                    0.toByte(),
                    0.toByte(),
                    0.toByte(),
                    0.toByte(),
                    1.toByte()
            )
        }
    }

    /**
     * Each configured probe address gets one STANDARD target. The three defaults are used only
     * when probeAddresses is null, so an empty configured list sends nothing.
     */
    private val packetSender = DiscoveryPacketSender(JaltatorDiscovery.config.probeAddresses
            ?.map { DiscoveryPacketSender.DiscoveryTarget(it, DiscoveryPacketSender.PacketType.STANDARD) }
            ?: listOf(
            DiscoveryPacketSender.DiscoveryTarget(BCAST_ADDR_IPV4, DiscoveryPacketSender.PacketType.STANDARD),
            DiscoveryPacketSender.DiscoveryTarget(BCAST_ADDR_IPV4, DiscoveryPacketSender.PacketType.UNIFI_CLOUD_KEY),
            DiscoveryPacketSender.DiscoveryTarget(BCAST_ADDR_IPV6, DiscoveryPacketSender.PacketType.STANDARD)
    ))

    private var duration: Long = DEFAULT_SCAN_ITERATION_DURATION
    private var cyclesCount: Int = DEFAULT_SCAN_ITERATION_CYCLES
    private var queryRunning: Boolean = false

    @Throws(IOException::class)
    fun queryDevices(socket: DatagramSocket) {
        // Local copies keep one run's timing fixed even if the fields change while it runs.
        val duration = duration
        val cyclesCount = cyclesCount
        // Spreads the cycles over the duration: 1500 / 10 gives a 150 ms pause, while 500 / 10
        // would give 50 and be raised to the 100 ms floor.
        var sleepTime = duration / cyclesCount
        if (sleepTime < SHORTEST_SLEEP_TIME_MS) sleepTime = SHORTEST_SLEEP_TIME_MS

        queryRunning = true
        for (i in 1..cyclesCount) {
            // Checked before every send, so a stop() takes effect at the next cycle rather than
            // cutting a send short.
            if (!queryRunning) {
                break
            }

            packetSender.sendDiscoveryPackets(socket)

            try {
                Thread.sleep(sleepTime)
            } catch (e: InterruptedException) { }

        }
        queryRunning = false
    }

    fun stop() {
        synchronized(this) {
            queryRunning = false
        }
    }
}
