package app.toolbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ToolbarActions {

    /**
     * Renders icon buttons inside the toolbar side container.
     */
    @Composable
    fun renderIconButtons(
        content: @Composable RowScope.() -> Unit = {},
    ) {
        // The default empty content still renders the side container, which keeps the toolbar
        // layout in place when there are no icons.
        ToolbarSideContainer(
            content = content,
        )
    }
}
