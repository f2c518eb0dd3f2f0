/*
 * Sends discovery packets through DiscoveryPacketSender in bursts to a single broadcast target.
 * Each call to queryDevices blocks its thread while it runs a fixed number of send-and-sleep
 * cycles spread over a set duration. stop ends a burst at the next cycle. Selector and channel
 * changes are passed straight to the sender.
 */
package com.alvavia.lib.discovery.net.scanner.broadcast

import com.alvavia.lib.discovery.net.scanner.util.DiscoveryPacketSender
import java.nio.channels.DatagramChannel
import java.nio.channels.Selector

internal class BroadcastQuery(scanner: BroadcastScanner) {
  companion object {
    private const val SHORTEST_SLEEP_TIME_MS = 100L
    const val DEFAULT_SCAN_ITERATION_DURATION = 1500L
    const val DEFAULT_SCAN_ITERATION_CYCLES = 10
    private val BCAST_ADDR = byteArrayOf(
      255.toByte(),
      255.toByte(),
      255.toByte(),
      255.toByte()
    )
  }

  private var queryRunning = false
  private var duration = DEFAULT_SCAN_ITERATION_DURATION
  private var cyclesCount = DEFAULT_SCAN_ITERATION_CYCLES
  private val packetSender =
    DiscoveryPacketSender(
      scanner,
      listOf(DiscoveryPacketSender.DiscoveryTarget(BCAST_ADDR))
    )


  fun bindSelector(selector: Selector) {
    packetSender.bindSelector(selector)
  }

  fun updateChannels(channels: List<DatagramChannel>) {
    packetSender.updateChannels(channels)
  }

  fun unbindSelector() {
    packetSender.unbindSelector()
  }

  fun queryDevices() {
    queryRunning = true
    val all = duration
    val count = cyclesCount
    // With the defaults, 1500 / 10 gives a 150 ms sleep. A duration of 500 would give 50, which is
    // raised to the 100 ms floor.
    var sleep = all / count
    if (sleep < SHORTEST_SLEEP_TIME_MS) {
      sleep = SHORTEST_SLEEP_TIME_MS
    }
    for (i in 1..count) {
      // Checked before every cycle, so stop() takes effect at the next cycle.
      if (!queryRunning) break
      try {
        // Send failures are swallowed so one bad cycle does not end the burst.
        packetSender.sendDiscoveryPackets()
      } catch (e: Throwable) {
        // ignored
      }
      try {
        // An interrupt only cuts this sleep short. The loop keeps going until the count is reached
        // or queryRunning is cleared.
        Thread.sleep(sleep)
      } catch (e: InterruptedException) {
        // ignored
      }
    }
    queryRunning = false
  }

  fun stop() {
    synchronized(queryRunning) {
      queryRunning = false
    }
  }

}
