/*
 * Holds two shared composable lambdas for the app preferences screen. The first draws a full-width
 * toolbar whose back action calls navigateBack on the actions read from
 * LocalAppPreferencesActions. The second renders AppPreferencesPreview with stub state.
 */
package com.ui.wifiman.ui.settings.preferences

import A.k0_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.navigation.LocalAppPreferencesActions
import app.resources.R
import app.toolbar.Toolbar
import app.toolbar.ToolbarAction

object AppPreferencesUiSingletons {
    /**
     * Remembering the method reference keyed on ctx keeps onClick the same object across
     * recompositions until the provided actions change.
     */
    val lambda1Content: @Composable () -> Unit =  {
            val ctx = LocalAppPreferencesActions.current

            Toolbar(
                modifier = k0_2.c(Modifier.fillMaxWidth()),
                title = stringResource(R.string.app_preferences_title),
                action = ToolbarAction.Back,
                onClick = remember(ctx) { ctx::navigateBack },
            )
        }
    

    val lambda2Content: @Composable () -> Unit =  {
            AppPreferencesPreview(StubAppPreferencesState())
        }
    
}
