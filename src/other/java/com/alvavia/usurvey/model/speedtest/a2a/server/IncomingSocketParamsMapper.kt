/*
 * Turns each accepted socket into at most one set of speedtest connection parameters, for use as a
 * flatMap step. It reads a four-byte int from the socket, picks the speedtest type whose control
 * message equals it, and emits the parameters. An unknown value or a read failure gives an empty
 * source, so the stream goes on without an error.
 */
package com.alvavia.usurvey.model.speedtest.a2a.server

import com.alvavia.usurvey.logging.Logging
import com.alvavia.usurvey.model.speedtest.a2a.App2AppSpeedtest
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import okio.Okio
import timber.log.Timber
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket

object IncomingSocketParamsMapper : Function<Socket, ObservableSource<out App2AppSpeedtestServerImpl.IncomingSpeedtestConnectionParams>> {

    override fun apply(socket: Socket): ObservableSource<out App2AppSpeedtestServerImpl.IncomingSpeedtestConnectionParams> = try {
        // Later reads go through this buffered source's input stream rather than the socket's,
        // because buffering may already have pulled in bytes past the control int.
        val source = Okio.buffer(Okio.source(socket))
        // The first int sent by the client is the control message selecting the speedtest type
        val cm = source.readInt()
        val type = App2AppSpeedtest.Type.values().find { value ->
            value.cmMessage == cm
        }

        if (type != null) {
            Observable.just(
                App2AppSpeedtestServerImpl.IncomingSpeedtestConnectionParams(
                    id = socket.hashCode().toString(),
                    address = (socket.remoteSocketAddress as InetSocketAddress).address,
                    type = type,
                    inputStream = source.inputStream(),
                    outputStream = socket.outputStream
                )
            )

        } else {
            Timber.w(Logging.withTreadPrefix("Incoming speedtest server connection closed since unknown control message received: $cm"))
            socket.close()
            Observable.empty()
        }
    } catch (e: IOException) {
        Timber.w(e, Logging.withTreadPrefix("Incoming speedtest server connection error"))
        Observable.empty()
    }
}
