/*
 * Holds two prebuilt composable lambdas for the access point detail screen. One lays out the fixed
 * block above the content, and the other draws a single item from a modifier and a DetailItem.
 * Because they live in an object, every caller shares the same lambda instances.
 */
package ui.wifi.ap

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.component.DetailItemRow
import ui.wifi.item.DetailItem
import wifi.component.WifiSpectrumChartHeader

object ComposableSingletons {
    val contentLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            Spacer(Modifier.height(16.dp))
            WifiSpectrumChartHeader(modifier = Modifier.fillMaxWidth())
            Spacer(Modifier.height(16.dp))
            // This empty box reserves a fixed 164dp, so the block is 16 + header + 16 + 164 dp
            // tall.
            Box(Modifier.height(164.dp))
        }
    }

    /**
     * Only Entry items are drawn, as a label and value row that uses the caller's modifier.
     */
    val itemLambda: @Composable (Modifier, DetailItem) -> Unit = { itemModifier, item ->
        when (item) {
            is DetailItem.Entry ->
                DetailItemRow(
                    itemModifier,
                    item.label,
                    value = item.value,
                )
        }
    }
}
