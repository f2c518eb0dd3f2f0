/*
 * Supplies the modal toolbar's row content: a single icon button in a side container whose click
 * runs the preferences action from LocalAppPreferencesActions.
 */
package app.ui.modal

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.resources.R
import app.ui.common.LocalAppPreferencesActions
import app.catalog.Catalog
import app.toolbar.ToolbarIconButton
import app.ui.toolbar.UiToolbarSideContainer
import app.ui.value.Label

/**
 * Centralized composable container for ModalToolbar.
 */
internal object ModalToolbarComposables {
    /**
     * The action is read during composition, so a click calls whatever the nearest provider of
     * that composition local supplied.
     */
    internal val toolbarContent: @Composable RowScope.() -> Unit = {
        val action = LocalAppPreferencesActions.current
        UiToolbarSideContainer {
            ToolbarIconButton(
                icon = Catalog.keyC().ic(Label.Resource(R.string.modal_toolbar_action)),
                onClick = { action() }
            )
        }
    }
}
