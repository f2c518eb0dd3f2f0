/*
 * Supplies a Single that opens a server socket on port 0, so the system picks a free port; bind
 * failures become errors.
 */
package com.alvavia.usurvey.model.speedtest.a2a.server

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.net.ServerSocket

class ServerSocketSingle<T> : SingleOnSubscribe<T> {

    @Throws(Exception::class)
    override fun subscribe(it: SingleEmitter<T>) {
        try {
            @Suppress("UNCHECKED_CAST")
            it.onSuccess(ServerSocket(0) as T)
        } catch (e: Throwable) {
            it.onError(e)
        }
    }
}
