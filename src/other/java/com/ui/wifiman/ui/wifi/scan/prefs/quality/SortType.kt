/*
 * Models the two sort options as check-list items. The variant's type picks its title, and the
 * variant's own selected flag decides whether it is checked.
 */
package com.ui.wifiman.ui.wifi.scan.prefs.quality

import resources.Strings
import ui.component.settings.SettingsCheckItem
import text.Label

sealed class SortType : SettingsCheckItem {

	override val icon = null
	override val title = when (this) {
		is ChannelNumber -> Label.Resource(Strings.sortChannelNumber)
		is ChannelQuality -> Label.Resource(Strings.sortChannelQuality)
	}
	override val summary = null
	override val action = null
	override val isEnabled get() = true
	/**
	 * This is a getter because the base class initialises before the subclass sets selected, so a
	 * stored value computed here would read it too early.
	 */
	override val isChecked get() = when (this) {
		is ChannelNumber -> selected
		is ChannelQuality -> selected
	}

	data class ChannelNumber(
		val selected: Boolean
	) : SortType()

	data class ChannelQuality(
		val selected: Boolean
	) : SortType()
}
