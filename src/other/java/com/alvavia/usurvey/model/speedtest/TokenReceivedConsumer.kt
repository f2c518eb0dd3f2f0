/*
 * Logs a received session token and dispatches TokenReceived with it to the state store reached
 * through the outer step chain.
 */
package com.alvavia.usurvey.model.speedtest

import io.reactivex.functions.Consumer
import timber.log.Timber

internal class TokenReceivedConsumer(private val outer: TokenFetchStep) : Consumer<String> {
    override fun accept(token: String) {
        Timber.d("Received token: $token")
        outer.outer.outer.outer.stateStore.dispatch(SpeedTestManager.Actions.TokenReceived(token))
    }
}
