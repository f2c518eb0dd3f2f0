/*
 * Draws a full-width rectangular surface in the given color and at least minHeight tall, holding a
 * header slot (scaffoldContent) and a main content slot. When fullScreen is false, the header sits
 * above the content in one centered column. When it is true, both slots are stacked in a Box, so
 * the content overlaps the header instead of following it.
 */
package app.ui.modal

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.AppTheme

@SuppressLint("ModifierParameter")
@Composable
fun ModalScaffold(
    modifier: Modifier = Modifier,
    backgroundColor: Color = AppTheme.colors.surface.primary,
    scaffoldContent: @Composable ColumnScope.() -> Unit = { },
    fullScreen: Boolean = false,
    minHeight: Dp = 160.dp,
    content: @Composable ColumnScope.() -> Unit
) {

    // heightIn sets only a floor, so with the default 160.dp the surface is at least 160 dp tall
    // and grows with taller content.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = minHeight),
        shape = RectangleShape,
        color = backgroundColor
    ) {
        if (fullScreen) {
            // Header and content are layered on top of each other in a Box
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.BottomCenter
            ) {
                // The Box aligns both columns to bottom center, so the shorter column rests at the
                // bottom edge of the taller one.
                Column(
                    Modifier.fillMaxWidth(),
                    Arrangement.Center,
                    Alignment.CenterHorizontally
                ) {
                    scaffoldContent()
                }
                Column(
                    Modifier.fillMaxWidth(),
                    Arrangement.Center,
                    Alignment.CenterHorizontally
                ) {
                    // Content is emitted after the header, so it is drawn on top wherever the two
                    // columns overlap.
                    content()
                }
            }

        } else {
            Column(
                Modifier.fillMaxWidth(),
                Arrangement.Center,
                Alignment.CenterHorizontally
            ) {
                // Header first, then content directly below it.
                scaffoldContent()
                content()
            }
        }
    }
}
