/*
 * Holds composable lambdas that nest into one toolbar: lambda7 wraps lambda6 in a Surface, and
 * lambda6 passes lambda2, lambda3 and lambda5 to UiToolbarBase as title, navigation icon and
 * actions.
 */
package app.toolbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import app.catalog.Catalog

/**
 * Each val is built once when the object is first used, so every caller shares the same lambda
 * instance.
 */
object ToolbarComposableSingletons {

    val lambda1: @Composable () -> Unit = {}

    val lambda2: @Composable () -> Unit = {
        Text(text = "Very Long aaa asjasjas tralala")
    }

    val lambda3: @Composable () -> Unit = {
        IconButton(Catalog.navigationIcon())
    }

    val lambda4: @Composable RowScope.() -> Unit = {
        IconButton(Catalog.firstActionIcon())
        IconButton(Catalog.secondActionIcon())
    }

    /**
     * Hands lambda4's two catalog icons to ToolbarActions.IconButtons.
     */
    val lambda5: @Composable RowScope.() -> Unit = {
        ToolbarActions.IconButtons(lambda4)
    }

    val lambda6: @Composable () -> Unit = {
        UiToolbarBase(
            title = lambda2,
            navigationIcon = lambda3,
            actions = lambda5
        )
    }

    val lambda7: @Composable () -> Unit = {
        Surface(content = lambda6)
    }

}
