/*
 * Formats the Wi-Fi link speed as an Mbps string for the board, or a placeholder when it is
 * unknown or Wi-Fi is disconnected.
 */
package com.alvavia.usurvey.ui.speedtest.board

import android.content.Context

import com.alvavia.usurvey.R
import com.alvavia.usurvey.app
import com.alvavia.usurvey.model.network.wifi.WifiConnection

import io.reactivex.functions.Function

private class LinkSpeedMapper(
    private val context: Context
) : Function<WifiConnection.State, String> {

    override fun apply(it: WifiConnection.State): String {
        return if (it.connected) {
            val linkSpeedMbps = it.linkSpeedMbps
            // Connected with no speed reported yet counts as loading.
            if (linkSpeedMbps != null) {
                // The format pattern is read through app() rather than the injected context, and
                // the speed is passed as an Int.
                String.format(app().getString(R.string.unit_mbps_format), linkSpeedMbps.toInt())
            } else {
                context.getString(R.string.speedtest_board_loading_value_text)
            }
        } else {
            context.getString(R.string.not_available)
        }
    }
}
