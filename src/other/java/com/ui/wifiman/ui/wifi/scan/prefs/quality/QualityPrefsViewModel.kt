/*
 * Declares what the quality-preferences screen binds to: an observable list of sort options, and a
 * handler that receives each clicked option.
 */
package com.ui.wifiman.ui.wifi.scan.prefs.quality

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.StateFlow
import viewmodel.BaseViewModel

abstract class QualityPrefsViewModel : BaseViewModel() {

	abstract fun onSortTypeClicked(type: SortType)

	abstract val sortTypes: StateFlow<ImmutableList<SortType>>
}
