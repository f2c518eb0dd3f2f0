/*
 * Maps a speed test setup state to the string resource shown for it. Only server searching, server
 * connecting and latency testing have text, and every other state returns null, so callers must
 * handle having no label.
 */
package com.alvavia.usurvey.ui.speedtest.detail

import android.support.annotation.StringRes

import com.alvavia.usurvey.R
import com.alvavia.usurvey.model.speedtest.SpeedTestSetupState

@StringRes
fun SpeedTestSetupState.getTextResourceID(): Int? {
    return when (this) {
        SpeedTestSetupState.ServerSearching -> R.string.speedtest_action_setup_state_searching_for_server
        SpeedTestSetupState.ServerConnecting -> R.string.speedtest_action_setup_state_connecting_to_server
        SpeedTestSetupState.LatencyTesting -> R.string.speedtest_action_setup_state_latency_test
        else -> null
    }
}
