/*
 * Provides shared composable content for the direct console explanation. One lambda is a modal
 * toolbar with a close button wired to navigateBack. Two preview lambdas pass
 * DirectConsoleExplanationPreview a stub that has an address or a stub that has none.
 */
package com.ui.wifiman.ui.settings.preferences

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.catalog.Catalog
import app.navigation.LocalAppPreferencesActions
import app.resources.R
import app.text.Label
import app.toolbar.ToolbarIconButton
import app.toolbar.UiToolbarSideContainer
import app.ui.modal.ModalToolbar

object DirectConsoleExplanationUiSingletons {
    /**
     * Its ColumnScope receiver means callers must invoke it inside a Column-based container, and
     * ctx is read from the composition local on each composition.
     */
    val lambda1Content: @Composable ColumnScope.() -> Unit =  {
        val ctx = LocalAppPreferencesActions.current

        ModalToolbar(
            modifier = Modifier.fillMaxWidth(),
            title = Label.Resource(R.string.direct_console_connection_title),
            trailingIcon = {
                UiToolbarSideContainer {
                    // The close icon carries a resource-based content description, and the click
                    // lambda is remembered per ctx, so a new one is made only when the actions
                    // object changes.
                    ToolbarIconButton(
                        imageVector = Catalog.instance.close().withDescription(Label.Resource(R.string.close)),
                        onClick = remember(ctx) { { ctx.navigateBack() } },
                    )
                }
            },
        )
    }

    /**
     * Preview case where consoleAddress holds a non-null address.
     */
    val lambda2Content: @Composable () -> Unit =  {
            DirectConsoleExplanationPreview(StubIpAddressState())
        }

    /**
     * Preview case where consoleAddress is null, covering the empty display.
     */
    val lambda3Content: @Composable () -> Unit =  {
            DirectConsoleExplanationPreview(StubEmptyState())
        }
    
}
