/*
 * Declares the signal view model contract: title, tab layout state, signal tab state and the item
 * list as state flows, plus retry and refresh actions.
 */
package com.ui.wifiman.ui.signal

import components.SignalListItem
import kotlinx.coroutines.flow.StateFlow
import label.Label
import list.ListModel
import tablayout.TabState
import viewmodel.BaseViewModel

abstract class SignalViewModel : BaseViewModel()  {
    abstract val title: StateFlow<Label>
    abstract val state: StateFlow<TabState>
    abstract val tabState: StateFlow<SignalTabState>

    abstract val items: StateFlow<ListModel<SignalListItem>>

    abstract fun retry()
    abstract fun refresh()

    /**
     * Places are picked by a string id, while records are picked by an integer id.
     */
    abstract fun selectPlace(id: String)
    abstract fun selectRecord(id: Int)
}
