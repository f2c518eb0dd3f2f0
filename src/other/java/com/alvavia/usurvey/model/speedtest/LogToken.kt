/*
 * Logs that a token arrived, without writing the token value itself.
 */
package com.alvavia.usurvey.model.speedtest

import io.reactivex.functions.Consumer

import timber.log.Timber

internal object LogToken : Consumer<String> {
    override fun accept(it: String) {
        Timber.v("Received token")
    }
}
