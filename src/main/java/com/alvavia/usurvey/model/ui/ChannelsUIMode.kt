/*
 * Lists the two channel-view modes, GHz2 and GHz5, held by ChannelsUIState.
 */
package com.alvavia.usurvey.model.ui

internal enum class ChannelsUIMode { GHz2, GHz5 }
