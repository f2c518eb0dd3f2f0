/*
 * Shows a modal settings screen where the user picks metric or imperial units. The current unit
 * system is read from the view model's state flow, and one option per Units entry is built with
 * its checked flag set from that value. A click sends the option's unit back through
 * setUnitSystem. The flow then emits the new value, which recomposes the list with the check
 * moved.
 */
package com.ui.wifiman.ui.settings.preferences

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.display.Units
import injection.appViewModel
import kotlinx.collections.immutable.toImmutableList
import app.ui.modal.ModalScaffold
import resources.Strings
import ui.component.settings.SettingsCheckItem
import settings.UiSettings
import settings.UiSettingsCard
import ui.component.settings.UiSettingsCheckList
import text.Label
import theme.AppTheme
import widgets.NavigationBarsSpacer

@Composable
internal fun UnitSystemConfigUi(
    modifier: Modifier = Modifier,
    viewModel: UnitSystemConfigViewModel = appViewModel()
) {
    ModalScaffold(modifier, AppTheme.colors.background.primary, {}) {
        UiSettings(modifier) {
            // Collecting the StateFlow as Compose state makes every value set through
            // setUnitSystem recompose this block.
            val unitSystem = viewModel.unitSystemState.collectAsState().value
            // Keyed on unitSystem, so the list is rebuilt only when the selection changes; for
            // IMPERIAL it yields Metric(selected=false) and Imperial(selected=true).
            val options = remember(unitSystem) {
                Units.entries.map {
                    // The when covers every Units entry, so a new entry in Units needs its own
                    // branch and option class here.
                    when (it) {
                        Units.METRIC -> UnitSystemOption.Metric(
                            selected = unitSystem == Units.METRIC
                        )

                        Units.IMPERIAL -> UnitSystemOption.Imperial(
                            selected = unitSystem == Units.IMPERIAL
                        )
                    }
                }.toImmutableList()
            }

            UiSettingsCard {
                // The click handler reads unitSystem from the option, so it needs no check of
                // which subclass was clicked.
                UiSettingsCheckList(
                    items = options,
                    onItemClicked = { viewModel.setUnitSystem(it.unitSystem) }
                )
            }
        }
        NavigationBarsSpacer()
    }
}

// One selectable entry per unit system in the settings check list.
private sealed class UnitSystemOption : SettingsCheckItem {
    /**
     * Each subclass fixes this to its own unit, which the click handler passes to the view model.
     */
    abstract val unitSystem: Units

    data class Imperial(
        val selected: Boolean
    ) : UnitSystemOption() {
        override val action: (() -> Unit)? = null
        override val icon = null
        override val isEnabled: Boolean get() = true
        /**
         * Only the constructor flag decides the check mark.
         */
        override val isChecked: Boolean get() = selected
        override val testTag = null
        override val title = Label.Resource(Strings.imperial)
        override val unitSystem = Units.IMPERIAL
    }

    data class Metric(
        val selected: Boolean
    ) : UnitSystemOption() {
        override val action: (() -> Unit)? = null
        override val icon = null
        override val isEnabled: Boolean get() = true
        override val isChecked: Boolean get() = selected
        override val testTag = null
        override val title = Label.Resource(Strings.metric)
        override val unitSystem = Units.METRIC
    }
}
