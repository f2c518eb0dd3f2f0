/*
 * Stub speed-factor explanation view model in the expanded state, with title and description from
 * string resources and no-op dismiss and confirm.
 */
package com.ui.wifiman.ui.performance.speedfactor

import kotlinx.coroutines.flow.MutableStateFlow
import org.kodein.di.DI
import qn.UiText
import ql.Strings

class SpeedFactorExplanationPreview2 : SpeedFactorExplanation.VM() {
    override val expanded = MutableStateFlow(true)
    override val description = MutableStateFlow(
        UiText.Resource(Strings.speedFactorDescription)
    )
    override val title = MutableStateFlow(
        UiText.Resource(Strings.speedFactorTitle)
    )

    override val di: DI
        get() = TODO("Not yet implemented")

    override fun onDismiss() {
    }

    override fun onConfirm() {
    }
}
