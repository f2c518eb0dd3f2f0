/*
 * Closed set of toolbar actions: two fixed navigation actions, plus custom ones holding a label
 * with an enabled flag, an icon, or composable content.
 */
package app.toolbar

import androidx.compose.runtime.Composable
import model.IconValue
import model.Label

/**
 * Defines toolbar actions.
 */
sealed class ToolbarAction {
    data object Close : ToolbarAction()

    data object Back : ToolbarAction()

    sealed class Custom : ToolbarAction() {
        data class Text(val text: Label, val enabled: Boolean = true) : ToolbarAction.Custom()

        data class Icon(val icon: IconValue) : ToolbarAction.Custom()

        /**
         * A plain class rather than a data class, so two instances are equal only when they are
         * the same object.
         */
        class Content(val content: @Composable () -> Unit) : ToolbarAction.Custom()
    }
}
