package app.ui.modal

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Centralized composable container for ModalScaffold.
 */
internal object ModalScaffoldComposables {
    // Default toolbar shown at the top of the modal scaffold
    internal val scaffoldContent: @Composable ColumnScope.() -> Unit = {
        ModalToolbar(Modifier.fillMaxWidth())
    }
}
