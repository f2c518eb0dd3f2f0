/*
 * Builds HTTP clients for a speed test server on the local network and hands their download or
 * upload streams of Long values to the base measurement operator. Both directions go through
 * createTestConnections, which resolves one new client per requested connection from the DI
 * container and maps each client to its stream. Any exception thrown while the list is being built
 * is passed to the returned Single as an error.
 */
package com.alvavia.usurvey.model.speedtest.lan

import com.alvavia.usurvey.model.speedtest.measure.BaseSpeedMeasurementOperator
import io.reactivex.Observable
import io.reactivex.Single
import org.kodein.di.DI
import org.kodein.di.instance

class LocalSpeedtestOperatorImpl(private val di: DI) : BaseSpeedMeasurementOperator<LocalSpeedtestOperator.Params>(), LocalSpeedtestOperator {

    /**
     * Every client gets the same value of 15 for its read, write and connection timeouts.
     */
    private fun newSpeedtestClient(baseUrl: String): LocalSpeedtestServerClient {
        val params = LocalSpeedtestServerClient.Params(
                baseUrl = baseUrl,
                trustAllCerts = true,
                timeoutRead = TIMEOUT_UPLOAD_READ,
                timeoutWrite = TIMEOUT_UPLOAD_WRITE,
                timeoutConnection = TIMEOUT_UPLOAD_CONNECTION
        )
        // The delegated local is resolved when it is read on the return line, so a missing binding
        // throws there, inside the caller's try block.
        val speedTestClient: LocalSpeedtestServerClient by di.instance(arg = params)
        return speedTestClient
    }

    override fun newDownloadConnections(params: LocalSpeedtestOperator.Params): Single<List<Observable<Long>>> = createTestConnections(params) { it.download() }

    override fun newUploadConnections(params: LocalSpeedtestOperator.Params): Single<List<Observable<Long>>> = createTestConnections(params) { it.upload() }

    private fun createTestConnections(params: LocalSpeedtestOperator.Params, clientStreamMapper: (LocalSpeedtestServerClient) -> Observable<Long>): Single<List<Observable<Long>>> {
        // Nothing runs until the Single is subscribed; for connectionCount 3 it emits three
        // streams from three separate clients, and a count of zero or less emits an empty list.
        return Single.create<List<Observable<Long>>> { emitter ->
            try {
                // One separate client per parallel connection
                val list = (0 until params.connectionCount).map { clientStreamMapper.invoke(newSpeedtestClient(LocalSpeedtest.serverUri(params.ip, params.port))) }
                emitter.onSuccess(list)
            } catch (e: Throwable) {
                emitter.onError(e)
            }
        }
    }

    companion object {
        private const val TIMEOUT_UPLOAD_READ: Long = 15
        private const val TIMEOUT_UPLOAD_WRITE: Long = 15
        private const val TIMEOUT_UPLOAD_CONNECTION: Long = 15
    }

}
