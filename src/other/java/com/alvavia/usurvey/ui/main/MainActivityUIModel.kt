/*
 * Holds the main screen's startup flags; initProcessFinished is true once both are false.
 */
package com.alvavia.usurvey.ui.main

data class MainActivityUIModel(
        val splashAnimationInProgress: Boolean = true,
        val appUpdateInProgress: Boolean = true
) {
    val initProcessFinished = !splashAnimationInProgress && !appUpdateInProgress
}
