/*
 * Two-value mode held by ChannelsUIState; UIStateManager starts it at GHz2.
 */
package com.alvavia.usurvey.model.ui.legacy

enum class ChannelsUIMode {
    GHz2, GHz5
}
