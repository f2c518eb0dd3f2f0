/*
 * Holds Compose lambdas for the speed test feedback screen as static fields through @JvmField.
 * lambda2 draws a full-width modal toolbar with a back icon whose click calls W() on the current
 * LocalNavController value, and it passes the empty lambda1 as toolbar content. lambda3 previews
 * SpeedtestFeedbackScreen with an inline view model fixed to the THROUGHPUT reason with submission
 * enabled.
 */
package com.ui.wifiman.ui.speed.feedback

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import components.ModalToolbar
import io.NavigationIcon
import kotlinx.coroutines.flow.MutableStateFlow
import navigation.LocalNavController
import org.kodein.di.DI
import resources.R
import t.h_2
import t.o0_2
import text.UiText

internal object ComposableSingletons_SpeedtestFeedbackUiKt {
    // Toolbar without actions.
    @JvmField
    val lambda1: @Composable o0_2.() -> Unit = {}

    @JvmField
    val lambda2: @Composable h_2.() -> Unit = {
        val activity = LocalNavController.current
        ModalToolbar(
            modifier = Modifier.fillMaxWidth(),
            title = UiText.Resource(R.string.speedtest_feedback_title),
            navigationIcon = NavigationIcon.Back,
            onNavigationClick = { activity.W() },
            toolbar = ComposableSingletons_SpeedtestFeedbackUiKt.lambda1
        )
    }

    // Preview with a static view model.
    @JvmField
    val lambda3: @Composable () -> Unit = {
        SpeedtestFeedbackScreen(
            modifier = Modifier,
            viewModel = object : `SpeedtestFeedback$VM`() {
                // The setters are no-ops, so the reason stays THROUGHPUT and canSubmit stays true
                // whatever the user picks.
                override val reasonState: MutableStateFlow<FeedbackReason> =
                    MutableStateFlow(FeedbackReason.THROUGHPUT)
                override val canSubmit: MutableStateFlow<Boolean> =
                    MutableStateFlow(true)
                // Reading di throws NotImplementedError, so the preview must not resolve
                // dependencies.
                override val di: DI get() = TODO()
                override fun setComment(comment: String) = Unit
                override fun setReason(reason: FeedbackReason) = Unit
                override fun onSubmit() = Unit
            }
        )
    }
}
