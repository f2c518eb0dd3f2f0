/*
 * An immutable holder for the channels view's only setting, its mode.
 */
package com.alvavia.usurvey.model.ui

internal data class ChannelsUIState(
        val mode: ChannelsUIMode
)
