/*
 * Picks the text for the server provider label. It shows a not-available text on error, the first
 * server's provider when known, and a loading text while no server or provider is present.
 */
package com.alvavia.usurvey.ui.speedtest.board

import android.content.Context
import com.alvavia.usurvey.R
import com.alvavia.usurvey.model.speedtest.SpeedtestState
import io.reactivex.functions.Function

internal class ServerProviderFunction(private val context: Context) : Function<SpeedtestState, String> {
    override fun apply(it: SpeedtestState): String =
        if (it.error != null) {
            context.getString(R.string.not_available)
        } else {
            it.server?.firstOrNull()
                ?.provider
                ?: context.getString(R.string.speedtest_board_loading_value_text)
        }
}
