/*
 * Declares a form view model contract: the UI passes comment text to setComment, observes
 * submitEnabled and calls submit.
 */
package com.ui.wifiman.ui.settings.feedback

import com.ui.arch.kodein.StatefulKodeinViewModel
import kotlinx.coroutines.flow.StateFlow

abstract class AppFeedbackForm {

    abstract class VM : StatefulKodeinViewModel() {
        abstract val submitEnabled: StateFlow<Boolean>
        abstract fun setComment(comment: String)
        abstract fun submit()
    }
}
