/*
 * Declares a view model that exposes the selected SignalTab and lets callers change it.
 */
package com.ui.wifiman.ui.signal

import kotlinx.coroutines.flow.StateFlow
import viewmodel.BaseViewModel

abstract class SignalTabViewModel : BaseViewModel() {
    abstract val selectedTab: StateFlow<SignalTab>

    abstract fun selectTab(tab: SignalTab)
}
