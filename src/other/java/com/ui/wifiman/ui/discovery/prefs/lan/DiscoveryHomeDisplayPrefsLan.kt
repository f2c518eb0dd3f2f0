/*
 * Abstract view model for LAN display preferences: subclasses expose the enabled flag and the
 * LanDisplayType list as read-only StateFlows and implement the two setters.
 */
package com.ui.wifiman.ui.discovery.prefs.lan

import com.ui.arch.kodein.StatefulKodeinViewModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.StateFlow

class DiscoveryHomeDisplayPrefsLan {
	abstract class VM : StatefulKodeinViewModel() {
		abstract val enabled: StateFlow<Boolean>
		abstract val types: StateFlow<ImmutableList<LanDisplayType>>
		abstract fun setEnabled(enabled: Boolean)
		abstract fun selectType(type: LanDisplayType)
	}
}
