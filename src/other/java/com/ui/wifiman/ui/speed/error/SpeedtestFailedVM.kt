/*
 * Abstract view model for the failed speed test screen: title and subtitle text flows, a retry
 * handler, and an interactor resolved from saved state on each read.
 */
package com.ui.wifiman.ui.speed.error

import com.ui.arch.kodein.StatefulKodeinViewModel
import kotlinx.coroutines.flow.StateFlow
import navigation.Routes
import text.UiText

abstract class `SpeedtestFailed$VM` :
    StatefulKodeinViewModel() {
    protected val interactor get() = Routes.SpeedtestFailed.resolve(savedState)

    abstract val title: StateFlow<UiText>

    abstract val subtitle: StateFlow<UiText>

    abstract fun onRetry()
}
