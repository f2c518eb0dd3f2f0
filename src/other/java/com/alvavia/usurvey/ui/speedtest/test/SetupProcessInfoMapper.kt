/*
 * Maps an unfinished test's current setup step to a visible status text. A finished test, or a
 * step with no setup text, gives a hidden empty value.
 */
package com.alvavia.usurvey.ui.speedtest.test

import android.content.Context
import com.alvavia.usurvey.R
import com.alvavia.usurvey.model.speedtest.SpeedtestState
import com.alvavia.usurvey.ui.UiValue
import io.reactivex.functions.Function

internal class SetupProcessInfoMapper(
    private val context: Context
) : Function<SpeedtestVM.SpeedtestData, UiValue<CharSequence>> {

    override fun apply(it: SpeedtestVM.SpeedtestData): UiValue<CharSequence> {
        // Once the test is finished, the text is hidden whatever the last step was.
        return if (!it.finished) {
            // Location and token fetch share one text, and server fetch and pick share another.
            // Any other step gives null, which falls through to the hidden empty value.
            when (it.speedtestStep) {
                SpeedtestState.Step.LOCATION_FETCH,
                SpeedtestState.Step.TOKEN_FETCH -> R.string.speedtest_action_setup_state_prepare
                SpeedtestState.Step.SERVERS_FETCH,
                SpeedtestState.Step.SERVER_PICK -> R.string.speedtest_action_setup_state_searching_for_server
                SpeedtestState.Step.SERVER_INFO_FETCH -> R.string.speedtest_action_setup_state_connecting_to_server
                SpeedtestState.Step.SERVER_LATENCY_CHECK -> R.string.speedtest_action_setup_state_latency_test
                else -> null
            }
                ?.let { UiValue(true, context.getString(it)) }
                ?: UiValue(false, "")
        } else UiValue(false, "")
    }
}
