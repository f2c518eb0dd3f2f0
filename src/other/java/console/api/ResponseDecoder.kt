/*
 * Adapts the API client's response decoding to the n_2 function interface, so a stage that
 * receives raw bytes hands them, with the stored continuation, to decodeResponse.
 */
package console.api

import Y6.h_2

import com.ui.wifiman.model.jaltator.console.UnifiConsoleConnectionError
import com.ui.wifiman.model.jaltator.console.network.api.UnifiConsoleApiClient

import hg.n_2

import java.io.IOException

// Maps raw response bytes to a decoded value through the API client.
class ResponseDecoder<T, R>(
    @JvmField internal val api: UnifiConsoleApiClient,
    @JvmField internal val continuation: h_2<Any>
) : n_2<Any, Any> {

    @Throws(UnifiConsoleConnectionError.RequestFailed::class, IOException::class)
    fun decode(bytes: ByteArray): Any {
        return UnifiConsoleApiClient.decodeResponse(api, bytes, continuation)
    }

    @Throws(UnifiConsoleConnectionError.RequestFailed::class, IOException::class)
    override fun apply(bytes: Any): Any {
        // The cast throws ClassCastException if the input is not a ByteArray.
        return decode(bytes as ByteArray)
    }
}
