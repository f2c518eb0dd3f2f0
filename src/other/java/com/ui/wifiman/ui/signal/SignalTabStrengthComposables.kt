/*
 * Maps each signal tab item to a full-width placeholder box with 16dp corners, sized by the item's
 * kind.
 */
package com.ui.wifiman.ui.signal

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.signal.components.SignalTabItem
import placeholder.PlaceholderBox

object SignalTabStrengthComposables {
    val strengthLambda: @Composable (Modifier, SignalTabItem) -> Unit = { mdf, item ->
        when (item) {
            is SignalTabItem.Loading -> PlaceholderBox(modifier = mdf.fillMaxWidth(), height = 64.dp, cornerRadius = 16.dp)
            is SignalTabItem.Progress -> if (item.count > 0) PlaceholderBox(modifier = mdf.fillMaxWidth(), height = 16.dp, cornerRadius = 16.dp)
            // These item types render nothing here
            is SignalTabItem.Header, is SignalTabItem.Footer, is SignalTabItem.Spacer, is SignalTabItem.Divider -> {}
            else -> PlaceholderBox(modifier = mdf.fillMaxWidth(), height = 16.dp, cornerRadius = 16.dp)
        }
    }
}
