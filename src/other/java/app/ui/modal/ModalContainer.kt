/*
 * Lays out modal content in a column: first a spacer as tall as the status bar inset, then a
 * Surface with the bottom sheet's expanded shape and elevation and the theme's modal background,
 * which holds the given content.
 */
package app.ui.modal

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Surface
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.AppTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModalContainer(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Column(modifier = modifier) {
        // The spacer has no size of its own, so statusBarsPadding makes it exactly the status bar
        // height and pushes the surface below it.
        Spacer(Modifier.statusBarsPadding())
        // Passing LocalContentColor.current keeps the caller's content color instead of one
        // derived from the modal background.
        Surface(
            modifier = Modifier,
            shape = BottomSheetDefaults.ExpandedShape,
            color = AppTheme.colors.background.modal,
            contentColor = LocalContentColor.current,
            elevation = BottomSheetDefaults.Elevation,
            content = { content() }
        )
    }
}
