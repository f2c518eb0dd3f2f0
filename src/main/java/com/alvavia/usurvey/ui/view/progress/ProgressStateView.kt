/*
 * Three display states for a progress indicator: hidden, partial progress, done.
 */
package com.alvavia.usurvey.ui.view.progress

object ProgressStateView {
    sealed class State {
        object Hidden : State()
        data class Progress(val progressRatio: Float) : State()
        object Done : State()
    }
}
