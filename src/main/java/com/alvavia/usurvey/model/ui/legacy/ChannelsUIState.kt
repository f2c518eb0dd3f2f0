/*
 * Wraps one ChannelsUIMode; data-class equality lets distinctUntilChanged drop repeated states.
 */
package com.alvavia.usurvey.model.ui.legacy

data class ChannelsUIState(
        val mode: ChannelsUIMode
)
