/*
 * Provides a remembered nav controller through LocalNavController, then runs the Surface-wrapped
 * form from feedbackLambda4, so anything in the form that reads LocalNavController gets this
 * controller.
 */
package com.ui.wifiman.ui.settings.feedback

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.compose.rememberNavController
import navigation.LocalNavController

internal val FeedbackNavHostContent: @Composable () -> Unit = {
    CompositionLocalProvider(
        LocalNavController provides rememberNavController(),
        content = ComposableSingletons.AppFeedbackFormUiKt.feedbackLambda4
    )
}
