/*
 * Formats the DNS server addresses of a network connection as text, one address per line, with
 * resource strings for the other cases.
 */
package com.alvavia.usurvey.ui.speedtest.board

import android.content.Context

import com.alvavia.usurvey.R
import com.alvavia.usurvey.model.network.connection.NetworkConnection

import io.reactivex.functions.Function

private class DnsAddressMapper(private val context: Context) : Function<NetworkConnection, String> {
    override fun apply(it: NetworkConnection): String {
        if (it.state == NetworkConnection.State.CONNECTED) {
            // Collects each DNS server's host address; an empty list while connected is treated as
            // still loading.
            val addresses = it.dns.mapTo(mutableListOf()) { it.hostAddress }
            return if (addresses.isNotEmpty()) {
                addresses.joinToString("\n")
            } else {
                context.getString(R.string.speedtest_board_loading_value_text)
            }
        } else {
            // Any state other than CONNECTED shows the unavailable text.
            return context.getString(R.string.not_available)
        }
    }
}
