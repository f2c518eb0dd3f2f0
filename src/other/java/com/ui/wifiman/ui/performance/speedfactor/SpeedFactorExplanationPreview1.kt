/*
 * Stub speed-factor explanation view model in the collapsed state, with title and description from
 * string resources and no-op dismiss and confirm.
 */
package com.ui.wifiman.ui.performance.speedfactor

import kotlinx.coroutines.flow.MutableStateFlow
import org.kodein.di.DI
import qn.UiText
import ql.Strings

class SpeedFactorExplanationPreview1 : SpeedFactorExplanation.VM() {
    override val expanded = MutableStateFlow(false)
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
