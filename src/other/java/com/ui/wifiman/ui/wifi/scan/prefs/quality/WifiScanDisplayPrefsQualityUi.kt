/*
 * Renders the quality-preferences modal. The toolbar comes from WifiScanPrefsQualityLambdas, and
 * below it a settings card lists the view model's sort types as check items. Each click goes
 * straight back to the view model, which must emit a new list for the checks to change.
 */
package com.ui.wifiman.ui.wifi.scan.prefs.quality

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import components.BottomSpacer
import di.rememberViewModel
import app.ui.modal.ModalScaffold
import settings.UiSettings
import settings.UiSettingsCard
import ui.component.settings.UiSettingsCheckList
import theme.AppTheme

/**
 * The default view model comes from rememberViewModel; previews pass their own instance instead.
 */
@Composable
fun WifiScanDisplayPrefsQualityUi(
	modifier: Modifier = Modifier,
	viewModel: QualityPrefsViewModel = rememberViewModel<QualityPrefsViewModel>()
) {

	ModalScaffold(
		modifier = modifier,
		background = AppTheme.colors.background.primary,
		content = WifiScanPrefsQualityLambdas.modalScaffoldContent,
	) {

		UiSettings(
			modifier = modifier
		) {
			UiSettingsCard {

				// Collected inside the card, so each new list from sortTypes recomposes only this
				// check list.
				val sortTypes by viewModel.sortTypes.collectAsState()
				UiSettingsCheckList(
					items = sortTypes,
					onClick = viewModel::onSortTypeClicked
				)
			}
		}

		// Runs after UiSettings, so it follows the settings inside the scaffold content.
		BottomSpacer()
	}
}
