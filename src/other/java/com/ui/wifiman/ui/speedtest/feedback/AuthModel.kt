/*
 * Holds two composable content lambdas for the feedback screen. The first is a modal toolbar
 * titled with the feedback string, whose back action navigates back. The second renders the
 * feedback sheet with an inline view model fixed to THROUGHPUT and submit enabled. That view
 * model's setters and submit do nothing.
 */
package com.ui.wifiman.ui.speedtest.feedback

import A.Z_2
import A.j_2
import androidx.compose.foundation.layout.h
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.label.Label
import app.navigation.LocalAppPreferencesActions
import app.resources.Strings
import app.toolbar.ToolbarAction
import app.ui.modal.ModalToolbar
import kotlinx.coroutines.flow.MutableStateFlow
import org.kodein.di.DI

object AuthModel {
    /**
     * Empty content, passed as the last argument of ModalToolbar below.
     */
    val lambda1Content: @Composable Z_2.() -> Unit = {}

    val lambda2Content: @Composable j_2.() -> Unit = {
        val appActions = LocalAppPreferencesActions.current

        ModalToolbar(Modifier.h(), Label.Res(Strings.feedbackTitle), ToolbarAction.Back, {
            // The actions object is read into a local at the top of the lambda because
            // CompositionLocal.current can only be read during composition, not inside the click
            // callback.
            appActions.navigateBack()
        }, lambda1Content)
    }


    val lambda3Content: @Composable () -> Unit = {
        // Stub view model with fixed state
        FeedbackSheet(Modifier, object : FeedbackViewModel() {
            override fun c(): DI = TODO()

            // The sheet always shows THROUGHPUT selected and submission enabled, since the setters
            // below ignore their input.
            override val reason: MutableStateFlow<FeedbackReason> = MutableStateFlow(FeedbackReason.THROUGHPUT)
            override val canSubmit: MutableStateFlow<Boolean> = MutableStateFlow(true)

            override fun setComment(comment: String) = Unit
            override fun setReason(reason: FeedbackReason) = Unit
            override fun submit() = Unit
        })
    }
}
