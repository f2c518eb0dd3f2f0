/*
 * Wraps a network connection's internet check as a single-shot source, so RxJava chains can branch
 * on whether the internet is reachable.
 */
package com.alvavia.usurvey.ui.speedtest.board

import com.alvavia.usurvey.model.network.connection.NetworkConnection
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class ConnectionSingleOnSubscribe(private val connection: NetworkConnection) : SingleOnSubscribe<Boolean> {
    override fun subscribe(it: SingleEmitter<Boolean>) = it.onSuccess(connection.hasInternet)
}
