/*
 * Renders AppFeedbackFormUi at full size with an inline view model whose submit is always enabled
 * and whose setComment and submit do nothing.
 */
package com.ui.wifiman.ui.settings.feedback

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.MutableStateFlow
import org.kodein.di.DI

internal val FeedbackContentLambda: @Composable () -> Unit = {
    AppFeedbackFormUi(
        modifier = Modifier.fillMaxSize(),
        vm = object : AppFeedbackForm.VM() {
            // This MutableStateFlow(true) never changes, since no method writes to it.
            override val submitEnabled = MutableStateFlow(true)

            override fun setComment(comment: String) {}

            override fun submit() {}

            override fun provideDi(): DI = TODO()
        }
    )
}
