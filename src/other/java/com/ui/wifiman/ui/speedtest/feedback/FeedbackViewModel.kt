/*
 * Defines the contract a feedback view model must meet. It exposes the selected reason and submit
 * availability as state flows, accepts reason and comment input, and submits.
 */
package com.ui.wifiman.ui.speedtest.feedback

import app.navigation.Destinations
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.StateFlow

internal abstract class FeedbackViewModel : BaseViewModel() {
    /**
     * Lets subclasses turn the navigation arguments into params through the SpeedtestFeedback
     * destination parser.
     */
    protected fun speedtestParams(): SpeedtestFeedbackParams = Destinations.SpeedtestFeedback.parseParams(args())

    abstract val reason: StateFlow<FeedbackReason>
    abstract val canSubmit: StateFlow<Boolean>

    abstract fun setReason(reason: FeedbackReason)
    abstract fun setComment(comment: String)
    abstract fun submit()
}
