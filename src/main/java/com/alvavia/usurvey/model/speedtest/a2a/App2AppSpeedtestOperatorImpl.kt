/*
 * Opens the parallel TCP connections for an app-to-app speed test and turns each socket into an
 * Observable<Long> through the worker factory. Each connection first sends its direction code as
 * an int, so the peer knows whether to send or receive. The two overrides build one connection for
 * each configured count.
 */
package com.alvavia.usurvey.model.speedtest.a2a

import com.alvavia.usurvey.logging.Logging
import com.alvavia.usurvey.model.speedtest.a2a.worker.TcpSpeedtestWorkerFactory
import com.alvavia.usurvey.model.speedtest.a2a.worker.download
import com.alvavia.usurvey.model.speedtest.a2a.worker.upload
import com.alvavia.usurvey.model.speedtest.measure.BaseSpeedMeasurementOperator

import io.reactivex.Observable
import okio.buffer
import okio.sink
import io.reactivex.Single

import java.net.InetAddress
import java.net.Socket

import timber.log.Timber

class App2AppSpeedtestOperatorImpl(
        private val workerFactory: TcpSpeedtestWorkerFactory
) : BaseSpeedMeasurementOperator<App2AppSpeedtestOperator.Params>(), App2AppSpeedtestOperator {

    companion object {
        /**
         * Read timeout set on every socket, so a blocking read from a silent peer fails after five
         * seconds instead of hanging.
         */
        private const val SO_TIMEOUT_MILLIS = 5000
    }

    private fun newDownloadConnection(host: String, port: Int): Observable<Long> {
        // The constructor resolves the host and connects at once, blocking the calling thread, so
        // a failure throws here rather than inside the returned Observable.
        val socket = Socket(InetAddress.getByName(host), port)
        socket.soTimeout = SO_TIMEOUT_MILLIS
        return workerFactory.download(socket) { _, outputStream ->
            Timber.v(Logging.withTreadPrefix("DOWNLOAD SENDING CONTROL MESSAGE ${App2AppSpeedtest.Type.DOWNLOAD.cmMessage}"))
            // okio writeInt writes big-endian, so DOWNLOAD goes out as the bytes 00 00 00 01, and
            // the flush sends them before the transfer starts.
            outputStream.sink().buffer().apply {
                this.writeInt(App2AppSpeedtest.Type.DOWNLOAD.cmMessage)
                this.flush()
            }
            Timber.v(Logging.withTreadPrefix("DOWNLOAD SENDING CONTROL MESSAGE SENT"))
        }
    }

    private fun newUploadConnection(host: String, port: Int): Observable<Long> {
        val socket = Socket(InetAddress.getByName(host), port)
        socket.soTimeout = SO_TIMEOUT_MILLIS
        return workerFactory.upload(socket) { _, outputStream ->
            Timber.v(Logging.withTreadPrefix("UPLOAD SENDING CONTROL MESSAGE ${App2AppSpeedtest.Type.UPLOAD.cmMessage}"))
            outputStream.sink().buffer().apply {
                this.writeInt(App2AppSpeedtest.Type.UPLOAD.cmMessage)
                this.flush()
            }
            Timber.v(Logging.withTreadPrefix("UPLOAD CONTROL MESSAGE SENT"))
        }
    }

    override fun newDownloadConnections(params: App2AppSpeedtestOperator.Params): Single<List<Observable<Long>>> = Single.create<List<Observable<Long>>> {
        try {
            // Sockets open one after another when the Single is subscribed: with connectionCount 4
            // this connects four times, and any throw ends the Single with that error.
            it.onSuccess((0 until params.connectionCount).map { newDownloadConnection(params.ip, params.port) })
        } catch (err: Throwable) {
            it.onError(err)
        }
    }

    override fun newUploadConnections(params: App2AppSpeedtestOperator.Params): Single<List<Observable<Long>>> = Single.create<List<Observable<Long>>> {
        try {
            it.onSuccess((0 until params.connectionCount).map { newUploadConnection(params.ip, params.port) })
        } catch (err: Throwable) {
            it.onError(err)
        }
    }
}
