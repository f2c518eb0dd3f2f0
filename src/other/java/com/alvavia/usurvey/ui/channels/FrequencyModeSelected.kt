/*
 * UI event carrying the channels frequency mode that the user selected.
 */
package com.alvavia.usurvey.ui.channels

import com.alvavia.usurvey.model.ui.ChannelsUIMode

import org.telnebex.view.model.UiEvent

data class FrequencyModeSelected(val mode: ChannelsUIMode) : UiEvent
