/*
 * Formats the first server's city and country with a localized format string for display. An
 * error, a missing server list or an empty list each give an empty string.
 */
package com.alvavia.usurvey.ui.speedtest.board

import android.content.Context
import com.alvavia.usurvey.R
import com.alvavia.usurvey.model.speedtest.SpeedtestState
import io.reactivex.functions.Function

internal class ServerLocationFunction(private val context: Context) : Function<SpeedtestState, String> {
    override fun apply(it: SpeedtestState): String =
        if (it.error == null) {
            it.server?.firstOrNull()
                ?.let { String.format(context.getString(R.string.speedtest_board_location_format), it.city, it.country) }
                ?: ""
        } else {
            ""
        }
}
