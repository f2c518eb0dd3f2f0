/*
 * Sends one analytics event for each frequency mode selection and blocks until that call
 * completes.
 */
package com.alvavia.usurvey.ui.channels

import com.alvavia.usurvey.model.ui.ChannelsUIMode
import com.alvavia.usurvey.utility.analytics.Analytics

import io.reactivex.functions.Consumer

internal object FrequencyModeAnalyticsConsumer : Consumer<FrequencyModeSelected> {
    override fun accept(it: FrequencyModeSelected) {
        // Every mode other than GHz2 is logged as the 5 GHz switch. blockingAwait blocks the
        // calling thread and rethrows any error from the log call.
        if (it.mode == ChannelsUIMode.GHz2) Analytics.SERVICE.logChannels_TypeSwitchClicked_2Ghz().blockingAwait()
        else Analytics.SERVICE.logChannels_TypeSwitchClicked_5Ghz().blockingAwait()
    }
}
