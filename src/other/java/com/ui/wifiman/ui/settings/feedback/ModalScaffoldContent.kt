/*
 * Fills a modal scaffold body with MessageText showing the feedbackModalMessage string resource,
 * sized to fill all available space. It runs with ModalScaffoldScope as its receiver.
 */
package com.ui.wifiman.ui.settings.feedback

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import components.MessageText
import scaffold.ModalScaffoldScope
import strings.Strings
import text.UiText

internal val ModalScaffoldContent: @Composable ModalScaffoldScope.() -> Unit = {
    MessageText(
        modifier = Modifier.fillMaxSize(),
        text = UiText.Resource(Strings.feedbackModalMessage)
    )
}
