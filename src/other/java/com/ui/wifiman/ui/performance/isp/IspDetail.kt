/*
 * Abstract view model for an ISP detail screen: it publishes UI state, selectable detail types,
 * ISP info and provider text as state flows, and takes type selections.
 */
package com.ui.wifiman.ui.performance.isp

import com.ui.arch.kodein.StatefulKodeinViewModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.StateFlow
import qn.IspInfo
import qn.UiText

interface IspDetail {
    abstract class VM : StatefulKodeinViewModel() {
        abstract val ispState: StateFlow<IspUiState>

        abstract val types: StateFlow<ImmutableList<IspDetailType>>

        abstract val ispInfo: StateFlow<IspInfo>

        abstract val provider: StateFlow<UiText>

        abstract fun onTypeSelected(type: IspDetailType)
    }
}
