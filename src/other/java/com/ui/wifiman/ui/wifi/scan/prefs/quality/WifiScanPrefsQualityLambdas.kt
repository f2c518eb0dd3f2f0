/*
 * Holds the reusable composable lambdas for the quality-preferences modal. One is the toolbar
 * content that the screen passes to ModalScaffold. The other is a preview that renders the same
 * screen with a stand-alone view model. Keeping these lambdas as object fields means the same
 * instances are reused on every call.
 */
package com.ui.wifiman.ui.wifi.scan.prefs.quality

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import appbar.UiToolbarSideContainer
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import app.ui.modal.ModalToolbar
import navigation.LocalAppPreferencesActions
import org.kodein.di.DI
import resources.Strings
import text.Label
import toolbar.TextButton

internal object WifiScanPrefsQualityLambdas {

	/**
	 * The toolbar shows only the title and a Close button, which calls close() on the preferences
	 * actions provided by the composition local.
	 */
	val modalScaffoldContent: @Composable ColumnScope.() -> Unit = {

		val preferencesActions = LocalAppPreferencesActions.current

		ModalToolbar(
			title = Label.Resource(Strings.qualityPrefsTitle),
			toolbarActions = {
				UiToolbarSideContainer {
					TextButton(
						onClick = { preferencesActions.close() },
						label = Label.Resource(Strings.close),
					)
				}
			}
		)
	}

	val settingsPreviewContent: @Composable () -> Unit = {

		WifiScanDisplayPrefsQualityUi(
			// Preview-only view model with fixed items and no DI container
			viewModel = object : QualityPrefsViewModel() {
				override val di: DI get() = throw IllegalStateException()

				// Clicks are ignored, so the preview's checked state never changes.
				override fun onSortTypeClicked(type: SortType) = Unit

				// The list is fixed, with ChannelNumber checked and ChannelQuality unchecked, so
				// both check states appear.
				override val sortTypes = MutableStateFlow(
					listOf(
						SortType.ChannelNumber(
							selected = true
						),
						SortType.ChannelQuality(
							selected = false
						)
					).toImmutableList()
				)
			}
		)
	}
}
