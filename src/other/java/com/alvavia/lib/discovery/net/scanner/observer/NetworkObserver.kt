package com.alvavia.lib.discovery.net.scanner.observer

import android.util.Log
import com.alvavia.lib.discovery.core.LogLevel
import com.alvavia.lib.discovery.model.UbntDevice
import com.alvavia.lib.discovery.net.processing.PacketParser
import com.alvavia.lib.discovery.net.scanner.util.HandlerThreadScheduler
import com.alvavia.lib.discovery.util.logLevel
import com.alvavia.lib.discovery.util.tag
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java.net.DatagramPacket
import java.net.Inet4Address
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.ClosedSelectorException
import java.nio.channels.DatagramChannel
import java.nio.channels.SelectionKey
import java.nio.channels.Selector
import kotlin.concurrent.thread

/*
    How notifyScanningThread works:

    notifyScanningThread makes sure that the scanning thread is in the state required by the current
    subscribers. If there are subscribers and no thread is running (see isThreadRunning), startScanningThread
    is called. If there are no subscribers and a thread is running, stopScanningThread is called.


    -> basic description through the code:

    - user subscribes to the observable
        - adds the subscriber to the subscribers list
    - runs notifyScanningThread
        - enters synchronization on the subscribers list
        - decides what the state of the thread should be based on the subscribers count
        - exits synchronization
    - if state change was needed, updates the state
        - calls either startScanningThread or stopScanningThread
*/

/**
 * A service for observing changes in the network, currently via received UDP messages. A list of devices
 * can be observed via RxJava observables.
 */
class NetworkObserver {

    // region Variable

    private val scheduler = HandlerThreadScheduler.newInstance()

    /** Thread that scans the network observer for devices.  */
    private var scanningThread: Thread? = null

    /** Selector used to scan the network. Null until bindSelector is called.  */
    private var selector: Selector? = null

    /** Flag indicating whether the scanning thread is running.  */
    private var threadRunning = false

    /** Registered listeners for newly detected devices.  */
    internal val subscribers = mutableListOf<ObservableEmitter<UbntDevice>>()

    // endregion

    /**
     * Binds the selector the scanning thread reads the received packets from.
     *
     * @param selector Selector instance used to bind the underlying datagram channel. The object does not claim
     * ownership of the selector.
     */
    fun bindSelector(selector: Selector) {
        this.selector = selector
    }

    fun unbindSelector() {
        selector = null
    }

    /**
     * Returns an observable that reports discovered devices. You need to call bindSelector
     * to receive updates from this method. This method can be called at any time.
     *
     * @return Observable instance. Subscribe to it to receive newly discovered devices.
     */
    fun observeDiscoveredDevices(): Observable<UbntDevice> {
        return Observable.create<UbntDevice> { subscriber ->
            if (logLevel.isAtLeast(LogLevel.VERBOSE)) Log.v(tag(this), "observeDiscoveredDevices - subscribed")

            // to start / stop scanning, depending how many subscribers are present
            synchronized(subscribers) { subscribers.add(subscriber) }

            // Called after the add so the subscriber count it reads includes this subscriber and
            // the thread is started if needed.
            notifyScanningThread()

            // this cancellable should remove from subscribers and possibly stop the thread from running
            subscriber.setCancellable {
                if (logLevel.isAtLeast(LogLevel.VERBOSE)) Log.v(tag(this), "observeDiscoveredDevices - cancellable callback invoked")

                // Removal happens before notifyScanningThread so an empty list lets the thread be
                // stopped.
                synchronized(subscribers) { subscribers.remove(subscriber) }

                notifyScanningThread()
            }
        }
                .subscribeOn(scheduler)
                .unsubscribeOn(scheduler)
    }

    /**
     * Makes sure that the scanning thread is running while there are subscribers
     * and is stopped when there are none.
     */
    internal fun notifyScanningThread() {
        if (logLevel.isAtLeast(LogLevel.VERBOSE)) Log.v(tag(this), "notifyScanningThread")

        // Only reading the size is synchronized; starting or stopping the thread happens outside
        // the lock, and both callers run on the single scheduler thread.
        val shouldBeRunning = synchronized(subscribers) {
            if (logLevel.isAtLeast(LogLevel.VERBOSE)) Log.v(tag(this), "notifyScanningThread - subscribers = ${subscribers.size}")
            val should = subscribers.isNotEmpty()
            if (logLevel.isAtLeast(LogLevel.VERBOSE)) Log.v(tag(this), "notifyScanningThread - shouldBeRunning = $should")
            should
        }

        // starts / stops the scanning thread based on the current requirements
        if (shouldBeRunning && !isThreadRunning()) {
            if (logLevel.isAtLeast(LogLevel.VERBOSE)) Log.v(tag(this), "notifyScanningThread - starting thread")
            startScanningThread()
        } else if (!shouldBeRunning && isThreadRunning()) {
            if (logLevel.isAtLeast(LogLevel.VERBOSE)) Log.v(tag(this), "notifyScanningThread - stopping thread")
            // The thread may still be inside select or processing; it clears scanningThread
            // itself, so isThreadRunning stays true until it exits; a start in that window is
            // skipped and the exiting thread calls notifyScanningThread again.
            stopScanningThread() // this might exit immediately or schedule stopping but no waiting
        }
    }

    // region Private, supporting methods

    /**
     * Returns true while the scanningThread reference hasn't been cleared yet or the thread
     * is flagged as running.
     */
    private fun isThreadRunning(): Boolean = this.scanningThread != null || this.threadRunning

    /**
     * Starts a thread that reads packets from the bound selector until it is stopped.
     */
    private fun startScanningThread() {
        if (logLevel.isAtLeast(LogLevel.VERBOSE)) Log.v(tag(this), "startScanningThread")

        // A thread still finishing after a stop keeps scanningThread set, so starting again here
        // would throw rather than run two readers on one selector.
        if (isThreadRunning()) throw IllegalStateException("Unable to start scanning thread, one is already running or not disposed properly")

        if (logLevel.isAtLeast(LogLevel.VERBOSE)) Log.v(tag(this), "startScanningThread - starting")

        // A non-daemon thread keeps the process alive until the loop ends after
        // stopScanningThread.
        this.scanningThread = thread(start = false, isDaemon = false, contextClassLoader = null, name = "NetworkObserverThread") {
            if (logLevel.isAtLeast(LogLevel.VERBOSE)) Log.v(tag(this), "startScanningThread - started")

            // Set inside the thread, so isThreadRunning relies on the scanningThread reference
            // until this line runs.
            threadRunning = true

            try {
                // this byte buffer is the one holding data received to this scanner
                var byteBuf = ByteBuffer.allocate(2048)
                // note: multiple keys can be ready and the same buffer can be used

                val selector = this.selector
                    ?: throw IllegalStateException("You need to call bindSelector() before starting network observation")

                if (logLevel.isAtLeast(LogLevel.VERBOSE)) Log.v(tag(this), "startScanningThread - before loop")

                // threadRunning is cleared by stopScanningThread, and the selector wakeup makes select
                // return so this check is reached.
                while (this.threadRunning) {
                    queryForPackets(selector, byteBuf)
                }
            } catch (e: ClosedSelectorException) {
                // The scanner closes the selector at cleanup (UbntProtocolPacketScanner); the thread
                // then ends like a stopped one.
            } finally {
                // Clearing the reference last marks the thread as fully finished so a new one may be
                // started.
                this.threadRunning = false
                this.scanningThread = null
            }

            // Subscribers added while this thread was stopping need a new thread.
            scheduler.scheduleDirect { notifyScanningThread() }
        }
        this.scanningThread?.start()
    }

    private fun queryForPackets(selector: Selector, byteBuf: ByteBuffer) {
        // Returns early when wakeup is called, possibly with no selected keys.
        selector.select() // blocks until there are any updates
        val keyIterator = selector.selectedKeys()?.iterator()

        while (keyIterator != null && keyIterator.hasNext()) {
            val key = keyIterator.next()

            if (key.isValid) {
                if (key.readyOps() and SelectionKey.OP_READ == SelectionKey.OP_READ) {
                    val datagramUdpChannel = key.channel() as DatagramChannel

                    // A closed channel keeps its key in the selected set, since the remove below
                    // is skipped by continue.
                    if (!datagramUdpChannel.isOpen) continue

                    byteBuf.clear()

                    while (datagramUdpChannel.isOpen) {
                        // With a non-blocking channel, receive returns null when no datagram is
                        // left, ending the drain of this channel.
                        val sourceAddress = datagramUdpChannel.receive(byteBuf) ?: break

                        val sourceIp = (sourceAddress as InetSocketAddress?)?.address as Inet4Address?

                        // packets with the broadcast source address are discarded
                        if (sourceIp?.hostAddress == "255.255.255.255") continue

                        byteBuf.flip()

                        // The packet uses the full backing array length, not the received byte
                        // count, so the parser sees bytes beyond the datagram, possibly left from
                        // an earlier one.
                        var packet = DatagramPacket(byteBuf.array(), byteBuf.array().size, sourceAddress)

                        val device = PacketParser.parseDevicePacket(sourceIp, packet)

                        if (device != null) handleDiscoveredDevice(device)

                        // Clears after each datagram so the next receive writes from position
                        // zero; a datagram larger than 2048 bytes is truncated.
                        byteBuf.clear()
                    }
                }

                // manually remove the key from the list so that we don't keep getting OS notifications in
                // an infinite loop
                keyIterator.remove()
            }
        }
    }

    /**
     * Notifies the thread to stop running. This method does not wait for the underlying thread that made
     * the scanning possible to stop, it just notifies it.
     */
    private fun stopScanningThread() {
        if (logLevel.isAtLeast(LogLevel.VERBOSE)) Log.v(tag(this), "stopScanningThread")

        if (!isThreadRunning()) {
            if (logLevel.isAtLeast(LogLevel.WARNING)) Log.w(tag(this), "stopScanningThread - failed, thread not running")
            return
        }

        // notify the thread to stop
        this.threadRunning = false
        // Wakes a thread blocked in select so it can see threadRunning is false; with no bound
        // selector the thread only stops after its next select returns.
        this.selector?.wakeup()
    }

    /**
     * Emits under the same lock that guards size reads, so subscribers are not iterated while
     * notifyScanningThread reads the list.
     */
    private fun handleDiscoveredDevice(device: UbntDevice) = synchronized(subscribers) {
        for (subscriber in subscribers) {
            subscriber.onNext(device)
        }
    }

    // endregion

}
