/*
 * Defines a skeleton layout used as card content in a column scope. It stacks a title placeholder,
 * a full-width shaded block and a details placeholder with 8 dp gaps, inside 16 dp padding on the
 * start, top and end.
 */
package ui.signal.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppTheme

// Card content shown while a floorplan record is still loading
internal val floorplanRecordItemLoadingContent: @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The extra 8 dp horizontal padding insets the title placeholder from the block below it.
        LoadingTitlePlaceholder(Modifier.fillMaxWidth().padding(horizontal = 8.dp))

        // The block is 190 dp tall and full width, filled with the theme's skeleton base color,
        // and has no content of its own.
        Box(
            Modifier
                .height(190.dp)
                .fillMaxWidth()
                .background(AppTheme.colors.background.skeleton.base)
        )

        // Bottom padding here gives the only gap below the column, because the outer padding
        // leaves the bottom out.
        LoadingDetailsPlaceholder(Modifier.fillMaxWidth().padding(bottom = 8.dp))
    }
}
