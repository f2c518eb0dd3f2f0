/*
 * UI event that carries the ChannelsState chart type chosen as the mode.
 */
package com.alvavia.usurvey.ui.wifi.channels

import com.alvavia.usurvey.model.ui.state.ChannelsState
import org.telnebex.view.model.UiEvent

data class FrequencyModeSelected(
        val mode: ChannelsState.ChartType
) : UiEvent
