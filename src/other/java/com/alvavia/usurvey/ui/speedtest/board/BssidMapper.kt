/*
 * Turns a Wi-Fi connection state into the BSSID text on the board, falling back to resource
 * strings when no BSSID can be shown.
 */
package com.alvavia.usurvey.ui.speedtest.board

import android.content.Context

import com.alvavia.usurvey.R
import com.alvavia.usurvey.model.network.wifi.WifiConnection

import io.reactivex.functions.Function

private class BssidMapper(
    private val context: Context
) : Function<WifiConnection.State, String> {

    override fun apply(it: WifiConnection.State): String {
        return if (it.connected) {
            // Connected but BSSID not yet known shows the loading text, not the unavailable text.
            it.bssid ?: context.getString(R.string.speedtest_board_loading_value_text)
        } else {
            context.getString(R.string.not_available)
        }
    }
}
