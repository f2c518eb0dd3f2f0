/*
 * Holds the shared composable lambdas for the feedback form. feedbackLambda5 provides a nav
 * controller around feedbackLambda4, which wraps feedbackLambda3, the form itself, in a Surface.
 * feedbackLambda1 and feedbackLambda2 hold the modal message and the send button text.
 */
package com.ui.wifiman.ui.settings.feedback

import androidx.compose.runtime.Composable
import scaffold.ModalScaffoldScope

internal object ComposableSingletons {

    object AppFeedbackFormUiKt {

        val feedbackLambda1: @Composable ModalScaffoldScope.() -> Unit = ModalScaffoldContent

        val feedbackLambda2: @Composable () -> Unit = FeedbackSendButtonContent

        val feedbackLambda3: @Composable () -> Unit = FeedbackContentLambda

        val feedbackLambda4: @Composable () -> Unit = FeedbackInputContent

        val feedbackLambda5: @Composable () -> Unit = FeedbackNavHostContent
    }
}
