/*
 * Holds two composable lambdas for the LAN display preferences screen. The first is a modal
 * toolbar titled from string resources with one text button. The second is a preview that renders
 * DiscoveryHomeDisplayPrefsLanUi against an anonymous VM subclass whose flows start with fixed
 * values and whose setters do nothing.
 */
package com.ui.wifiman.ui.discovery.prefs.lan

import actions.ToolbarActions
import androidx.compose.runtime.Composable
import button.TextButton
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import navigation.LocalNavigator
import org.kodein.di.DI
import res.Strings
import t.h_2
import text.UiText
import toolbar.ModalToolbar

internal object ComposableSingletons {

	object DiscoveryHomeDisplayPrefsLanUiKt {
		val lambda1: @Composable h_2.() -> Unit = {
			val navigator = LocalNavigator.current
			ModalToolbar(
				title = UiText.Resource(Strings.lanDisplayPrefsTitle),
				actions = {
					ToolbarActions.TextButtons {
						// The click handler captures the navigator read from LocalNavigator during
						// composition and calls its W() method.
						TextButton(
							onClick = { navigator.W() },
							title = UiText.Resource(Strings.closeAction),
						)
					}
				},
			)
		}

		// Preview with a stub view model
		val lambda2: @Composable () -> Unit = {
			DiscoveryHomeDisplayPrefsLanUi(vm = object : DiscoveryHomeDisplayPrefsLan.VM() {
				override val enabled: MutableStateFlow<Boolean> = MutableStateFlow(true)
				override val types: MutableStateFlow<ImmutableList<LanDisplayType>> = MutableStateFlow(
					mutableListOf<LanDisplayType>(LanDisplayType.Primary(true), LanDisplayType.Secondary(false))
						.toImmutableList()
				)
				// Reading di throws IllegalStateException, so the preview works only while nothing
				// it renders asks for the DI container.
				override val di: DI get() = throw IllegalStateException()
				override fun selectType(type: LanDisplayType) = Unit
				override fun setEnabled(enabled: Boolean) = Unit
			})
		}
	}
}
