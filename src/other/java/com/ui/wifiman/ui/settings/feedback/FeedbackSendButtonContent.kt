/*
 * Shows the send button label: the feedbackSendButton string resource is passed through
 * resolveString and drawn in the theme's regular body style.
 */
package com.ui.wifiman.ui.settings.feedback

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import strings.Strings
import text.UiText
import textui.resolveString
import theme.AppTheme

internal val FeedbackSendButtonContent: @Composable () -> Unit = {
    Text(
        text = resolveString(UiText.Resource(Strings.feedbackSendButton)),
        style = AppTheme.typography.body.regular
    )
}
