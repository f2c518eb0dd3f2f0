/*
 * Fixed view model for previewing the A2A popup with one literal device; every handler does
 * nothing, so selecting or confirming leaves the state as built.
 */
package com.ui.wifiman.ui.speed.a2a

import kotlinx.coroutines.flow.MutableStateFlow
import org.kodein.di.DI
import resources.R
import text.UiIcon
import text.UiText

// Preview view model with a single device.
class ComposableSingletons_A2ASpeedtestPopupUiKt_lambda_1_1_1 :
    `A2ASpeedtestPopup$VM`() {
    override val di: DI
        get() = TODO("Not yet implemented")

    override val state = MutableStateFlow(
        A2ASpeedtestPopupState(
            devices = listOf(
                A2ADevice(
                    id = "",
                    icon = UiIcon.Resource(R.drawable.ic_device),
                    name = UiText.Literal("iPhone 14"),
                    brand = UiText.Literal("iPhone 14 SE | 192.168.1.1"),
                    wifiExperience = UiText.Literal("Wifi Experience: 98%")
                )
            )
        )
    )

    override fun onDeviceSelected(device: A2ADevice) { }

    override fun onConfirm() { }

    override fun onBack() { }

}
