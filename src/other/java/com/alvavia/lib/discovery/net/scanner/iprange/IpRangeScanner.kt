package com.alvavia.lib.discovery.net.scanner.iprange

import android.util.Log
import com.alvavia.lib.discovery.core.LogLevel
import com.alvavia.lib.discovery.model.UbntDevice
import com.alvavia.lib.discovery.model.iprange.IpRange
import com.alvavia.lib.discovery.net.scanner.UbntProtocolPacketScanner
import com.alvavia.lib.discovery.net.scanner.util.DiscoveryPacketSender
import com.alvavia.lib.discovery.net.scanner.util.HandlerThreadScheduler
import com.alvavia.lib.discovery.util.logLevel
import com.alvavia.lib.discovery.util.tag
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

/**
 * Scanner that scans the given ip ranges (e.g. 192.168.0.100 - 192.168.0.200) by sending discovery packets
 * to every address in them and reports the devices observed on the network.
 */
class IpRangeScanner : UbntProtocolPacketScanner() {

    // region Constants

    companion object {

        /** Default timeout to wait when scanning for devices for their response.  */
        const val DEFAULT_RESPONSE_WAITING_TIMEOUT = 1000L
    }

    // region Members

    /** Whether the scan is currently running (packets being sent).  */
    internal var scanRunning: Boolean = false

    private val packetSender = DiscoveryPacketSender(this)

    private var ipRanges: List<IpRange> = emptyList()

    private val scanCancelationSubject = PublishSubject.create<Unit>()

    private val scanScheduler = HandlerThreadScheduler.newInstance()

    // endregion

    // region Public methods

    /**
     * Sets the IP ranges that will be scanned. Cancels ongoing scanning immediately.
     *
     * @param ipRanges A list of [IpRange]s to be scanned for devices. Cannot be null.
     */
    fun setIpRanges(ipRanges: List<IpRange>) {
        // The cancel signal is sent before the ranges are replaced, so the running pass stops; it
        // has already copied the old list.
        cancelOngoingScan()

        this.ipRanges = ipRanges
    }

    /** Cancels ongoing scan if one is running at the moment.  */
    private fun cancelOngoingScan() {
        // Without a running scan there is no subscriber to takeUntil, so the signal would be lost
        // anyway.
        if (scanRunning) scanCancelationSubject.onNext(Unit)
    }

    // Public, direct methods

    /**
     * Scans previously given networks (ip ranges) for devices. Subscribing while a scan is already
     * running results in an IllegalStateException.
     *
     * When scanning is running, can call setIpRanges(). This will cancel current scanning immediately.
     *
     * @return Observable that will report all found devices.
     */
    override fun scanForDevices(): Observable<UbntDevice> =
            Observable.merge(networkObserver.observeDiscoveredDevices(),
                    scanIpRanges().ignoreElements().toObservable())

    // Private, supporting methods

    /**
     * Sends discovery packets to every address of the IP ranges, emitting after each address. Completes when
     * all packets are sent, stops early when the scan is canceled.
     */
    private fun scanIpRanges(): Observable<Unit> {
        val observable = Observable.create<Unit> { e ->
            if (logLevel.isAtLeast(LogLevel.VERBOSE)) Log.v(tag(this), "scanIpRanges - subscribed")

            // A second concurrent subscription is rejected here; the error goes to the new
            // subscriber and the running scan keeps its flag.
            if (scanRunning) throw IllegalStateException("scan is already running")

            scanRunning = true

            if (logLevel.isAtLeast(LogLevel.VERBOSE)) Log.v(tag(this), "scanIpRanges - scan started")

            e.setCancellable {
                if (logLevel.isAtLeast(LogLevel.VERBOSE)) Log.v(tag(this), "scanIpRanges - scan canceled")
                scanRunning = false
            }

            // The list is read once, so a later setIpRanges call does not change the ranges of
            // this pass; it cancels the pass instead.
            val ranges = ipRanges
            var rangeIndex = 0
            // -1 means "no address taken yet from the current range", so the next iteration starts
            // at range.from instead of incrementing.
            var ranIp = -1L

            if (logLevel.isAtLeast(LogLevel.VERBOSE)) Log.v(tag(this), "scanIpRanges - packet sending starting, ipRanges = $ranges")

            // The loop checks scanRunning before every address, so disposing the subscription
            // (which clears the flag) stops sending within one address.
            while (scanRunning && rangeIndex < ranges.size) {
                val range = ranges[rangeIndex]

                // Example: from 10 to 12 sends to 10, 11, 12; then 13 exceeds the end, so the
                // index is reset and the next range starts at its own from.
                if (ranIp == -1L)
                    ranIp = range.from
                else
                    ranIp++

                // range exhausted, move on to the next one
                if (ranIp > range.to) {
                    ranIp = -1L
                    rangeIndex++
                    continue
                }

                // Each address gets two packets, so one lost datagram does not hide a device.
                repeat(2) { packetSender.sendDiscoveryPacketToIpAddress(ranIp) }

                // One emission per address lets takeUntil and disposal take effect between
                // addresses; scanForDevices drops these values.
                e.onNext(Unit)
            }

            // Cleared before completing so that a new subscription made after completion is not
            // rejected as already running.
            scanRunning = false

            if (logLevel.isAtLeast(LogLevel.VERBOSE)) Log.v(tag(this), "scanIpRanges - all packets sent")

            e.onComplete() // completes the observable
        }
                .subscribeOn(scanScheduler)
                .unsubscribeOn(Schedulers.newThread())
                // stops observable when scan is canceled
                .takeUntil(scanCancelationSubject)
        return observable
    }

    // endregion

}
