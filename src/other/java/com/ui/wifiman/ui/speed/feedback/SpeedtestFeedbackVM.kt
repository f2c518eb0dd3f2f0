/*
 * Abstract view model for speed test feedback: a selected-reason flow, a submit-enabled flag,
 * comment and reason setters, and submit, with an interactor resolved from saved state on every
 * read.
 */
package com.ui.wifiman.ui.speed.feedback

import com.ui.arch.kodein.StatefulKodeinViewModel
import kotlinx.coroutines.flow.StateFlow
import navigation.Routes

abstract class `SpeedtestFeedback$VM` :
    StatefulKodeinViewModel() {
    protected val interactor get() = Routes.SpeedtestFeedback.resolve(savedState)

    abstract val reasonState: StateFlow<FeedbackReason>

    abstract val canSubmit: StateFlow<Boolean>

    abstract fun setComment(comment: String)

    abstract fun setReason(reason: FeedbackReason)

    abstract fun onSubmit()
}
