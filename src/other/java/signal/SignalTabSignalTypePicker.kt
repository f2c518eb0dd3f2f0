/*
 * Renders a segmented picker over the model's spectrums. It maps each option's string id back to
 * its SpeedtestFeedbackParams, both to label the option and to report the selection. Ids are enum
 * names, and a null spectrum is shown as "all".
 */
package signal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import display.Label
import kotlinx.collections.immutable.toImmutableList
import picker.SegmentedPicker
import res.R.string
import speedtest.SpeedtestFeedbackParams
import text.resolveString

@Composable
fun SignalTabSignalTypePicker(
    modifier: Modifier = Modifier,
    model: SignalTypeModel,
    onSpectrumSelected: (SpeedtestFeedbackParams) -> Unit,
) {
    val spectrums = model.spectrums
    // Rebuilt only when the spectrums list changes; if two spectrums share an id, the last one
    // wins.
    val spectrumsById = remember(spectrums) {
        spectrums.associateBy { it.pickerId }
    }
    // Options appear in the same order as the spectrums list.
    val pickerIds = remember(spectrums) {
        spectrums.map { it.pickerId }.toImmutableList()
    }
    // An id with no matching spectrum gets an empty label, and selecting it calls nothing.
    SegmentedPicker(
        modifier = modifier,
        label = { id ->
            spectrumsById[id]?.toLabel()?.resolveString() ?: ""
        },
        selected = model.selected.pickerId,
        options = pickerIds,
        onSelected = { id ->
            spectrumsById[id]?.let(onSpectrumSelected)
        },
    )
}

private fun SpeedtestFeedbackParams.toLabel(): Label = when (this) {
    SpeedtestFeedbackParams.WIFI -> Label.Resource(string.signal_spectrum_wifi)
    SpeedtestFeedbackParams.CELLULAR -> Label.Resource(string.signal_spectrum_cellular)
}

// Идентификатор пункта пикера; без выбранного спектра — "all".
private val SpeedtestFeedbackParams?.pickerId: String
    get() = this?.name ?: PICKER_ID_ALL

private const val PICKER_ID_ALL = "all"
