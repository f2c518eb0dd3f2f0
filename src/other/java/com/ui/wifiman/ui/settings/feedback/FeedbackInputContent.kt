/*
 * Puts the form lambda inside a full-size Surface. The singleton field is read only when this
 * lambda runs, not when it is created.
 */
package com.ui.wifiman.ui.settings.feedback

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val FeedbackInputContent: @Composable () -> Unit = {
    Surface(
        modifier = Modifier.fillMaxSize(),
        content = ComposableSingletons.AppFeedbackFormUiKt.feedbackLambda3
    )
}
