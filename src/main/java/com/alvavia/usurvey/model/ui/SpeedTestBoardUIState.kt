/*
 * Carries one flag telling whether the speed test board shows network details.
 */
package com.alvavia.usurvey.model.ui

internal data class SpeedTestBoardUIState(
        val showNetworkDetails: Boolean
)
