/*
 * Broadcast-based scanner. scanForDevices prepares the base scanner on its own HandlerThread
 * scheduler and then merges devices reported by networkObserver with a loop of BroadcastQuery
 * bursts, whose own elements are discarded. The selector and channel hooks forward each lifecycle
 * change to BroadcastQuery. The loop runs bursts separated by nextIterationDelay until the
 * iteration count is reached or the subscription is cancelled.
 */
package com.alvavia.lib.discovery.net.scanner.broadcast

import com.alvavia.lib.discovery.model.UbntDevice
import com.alvavia.lib.discovery.net.scanner.UbntProtocolPacketScanner
import com.alvavia.lib.discovery.net.scanner.util.HandlerThreadScheduler
import com.alvavia.lib.discovery.util.logv
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.nio.channels.DatagramChannel
import java.nio.channels.Selector

internal class BroadcastScanner : UbntProtocolPacketScanner() {
  companion object {
    const val ITERATIONS_INFINITE = -1
    const val DEFAULT_NEXT_ITERATION_DELAY = 500L
  }

  private val broadcastQuery =
    BroadcastQuery(this)
  private val scanningScheduler = HandlerThreadScheduler.newInstance()
  /**
   * ITERATIONS_INFINITE (-1) means keep looping until cancelled. This value is read once, when the
   * scan is subscribed.
   */
  var scanIterations = ITERATIONS_INFINITE
  var nextIterationDelay = DEFAULT_NEXT_ITERATION_DELAY

  internal var scanRunning = false

  override fun scanForDevices(): Observable<UbntDevice> {
    // Disposing the result cancels the broadcast loop and the prepared scanner together, which
    // triggers cleanupScanner.
    return keepScannerPrepared(scanningScheduler).flatMap {
      Observable.merge(
        networkObserver.observeDiscoveredDevices(),
        scanUsingBroadcast().ignoreElements().toObservable()
      )
    }
  }

  override fun onSelectorAvailable(selector: Selector) {
    broadcastQuery.bindSelector(selector)
  }

  override fun onSelectorDisposed() {
    broadcastQuery.unbindSelector()
  }

  override fun onChannelsUpdated(list: List<DatagramChannel>) {
    broadcastQuery.updateChannels(list)
  }

  private fun scanUsingBroadcast(): Observable<Unit> {
    // unsubscribeOn uses a new thread because the scanning thread is blocked inside this loop and
    // cannot run the cancel callback itself.
    return Observable.create<Unit> {
      logv("scanUsingBroadcast - subscribed")
      synchronized(scanRunning) {
        if (scanRunning) {
          // Thrown inside create, so a second concurrent subscription gets an onError.
          throw IllegalStateException("Scan is already running")
        }
        scanRunning = true
      }
      // Captured so that cancelling can interrupt the loop's sleep on this thread.
      val currentThread = Thread.currentThread()
      it.setCancellable {
        logv("scanUsingBroadcast - cancellable callback invoked")
        synchronized(scanRunning) {
          scanRunning = false
        }
        currentThread.interrupt()
      }

      val targetIterations = scanIterations
      val nextIterationDelay = nextIterationDelay
      logv("scanUsingBroadcast - targetIterations = $targetIterations, nextIterationDelay = $nextIterationDelay")
      var currentIteration = 0
      // For example, with scanIterations = 3 and the defaults, three bursts run. Each takes about
      // 10 × 150 ms plus the 500 ms delay, so roughly 2 s per iteration.
      while (scanRunning && (targetIterations == ITERATIONS_INFINITE || currentIteration < targetIterations)) {
        // This marks the start of a burst, and ignoreElements drops it in scanForDevices.
        it.onNext(Unit)
        broadcastQuery.queryDevices()
        logv("scanUsingBroadcast - queryDevices")
        if (targetIterations != ITERATIONS_INFINITE) currentIteration++
        try {
          Thread.sleep(nextIterationDelay)
        } catch (e: InterruptedException) {
          // ignored
        }

      }
      logv("scanUsingBroadcast - while loop ended")
    }.subscribeOn(scanningScheduler).unsubscribeOn(Schedulers.newThread())

  }
  
}
