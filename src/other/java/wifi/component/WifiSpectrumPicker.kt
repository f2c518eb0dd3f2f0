/*
 * Shows a band picker whose options are an "all" entry followed by each supported band, all keyed
 * by string ids. A chosen id is mapped back to a band, and any id with no matching band is
 * reported as null.
 */
package wifi.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import band.WifiBand
import common.OptionalValue
import format.bandName
import format.bandNameWithCount
import kotlinx.collections.immutable.toImmutableList
import picker.OptionPicker

@Composable
fun WifiSpectrumPicker(
    modifier: Modifier = Modifier,
    model: Model,
    onSpectrumSelected: (WifiBand?) -> Unit,
) {
    // Null is placed first so "all" leads the list; both lookups are rebuilt only when the
    // supported list changes.
    val items = remember(model.supported) { (listOf<WifiBand?>(null) + model.supported).map { it.pickerId() }.toImmutableList() }
    val supportedBy =
        remember(model.supported) {
            model.supported.associateBy { it.pickerId() }
        }
    val onSelect: (String) -> Unit = { id -> onSpectrumSelected(supportedBy[id]) }
    // For the "all" id no band matches, so its count is looked up under OptionalValue wrapping
    // null.
    OptionPicker(
        modifier = modifier,
        selectedId = model.selected.pickerId(),
        options = items,
        onSelect = onSelect,
        labelMapper = { pickerId ->
            val spectrum = supportedBy[pickerId]
            // Without a known access point count the plain band name is shown.
            model.apCount?.get(OptionalValue(spectrum))?.let { count ->
                bandNameWithCount(spectrum, count)
            } ?: bandName(spectrum)
        },
    )
}

// A missing band stands for the "all" entry.
private fun WifiBand?.pickerId(): String = this?.name ?: "all"
