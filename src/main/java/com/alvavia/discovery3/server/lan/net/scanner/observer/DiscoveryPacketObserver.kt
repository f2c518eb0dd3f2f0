/*
 * Turns datagrams arriving on a socket into a stream of parsed devices. observePackets loops on a
 * blocking receive inside a Flowable and hands each packet to queryForDevice, which filters and
 * parses it. Non-null results are emitted until the subscriber cancels or the socket fails. Both
 * subscription and disposal run on the given scheduler, and with DROP backpressure, devices that
 * arrive while downstream has no outstanding requests are discarded.
 */
package com.alvavia.discovery3.server.lan.net.scanner.observer

import com.alvavia.discovery3.base.util.libLogInfo
import com.alvavia.discovery3.base.util.libLogVerbose
import com.alvavia.discovery3.base.util.libLogWarning
import com.alvavia.discovery3.server.lan.model.LanUbntDevice
import com.alvavia.discovery3.server.lan.processing.PacketParsingManager
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import io.reactivex.Scheduler
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress

class DiscoveryPacketObserver(
        private val scheduler: Scheduler
) {

    fun observePackets(socket: DatagramSocket): Flowable<LanUbntDevice> {
        return Flowable.create(FlowableOnSubscribe<LanUbntDevice> { subscriber ->
            val buf = ByteArray(2048)
            while (!subscriber.isCancelled) {

                try {
                    queryForDevice(socket, buf)?.let { device ->
                        subscriber.onNext(device)
                    }
                } catch (e: InterruptedException) {
                    libLogInfo("scanningThread - interrupted")
                } catch (e: IOException) {
                    // A receive failure, such as a closed socket, ends the stream normally rather
                    // than as an error.
                    subscriber.onComplete()
                    break
                } catch (e: Exception) {
                    // After onError the emitter counts as cancelled, so the loop exits on its next
                    // check. Failures that arrive after cancellation are only logged.
                    if (subscriber.isCancelled) {
                        libLogWarning(message = "scanningThread - exception after isCancelled", exception = e)
                    } else {
                        subscriber.onError(e)
                    }
                }

            }
            libLogVerbose("observePackets - subscriber is cancelled")
        }, BackpressureStrategy.DROP)
                .subscribeOn(scheduler)
                .unsubscribeOn(scheduler)
    }

    @Throws(IOException::class)
    private fun queryForDevice(socket: DatagramSocket, buffer: ByteArray): LanUbntDevice? {
        val requestPacket = DatagramPacket(buffer, buffer.size)
        socket.receive(requestPacket)

        val addr = (requestPacket.socketAddress as? InetSocketAddress)?.address?.hostAddress
        if (addr == "255.255.255.255") {
            return null
        }

        return PacketParsingManager.parseDevicePacket(
                address = (requestPacket.socketAddress as? InetSocketAddress)?.address,
                packet = requestPacket
        )
    }
}
