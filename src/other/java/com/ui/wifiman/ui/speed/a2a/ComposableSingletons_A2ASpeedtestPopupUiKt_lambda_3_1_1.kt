/*
 * Fixed view model for previewing the A2A popup with two devices. The devices share every
 * displayed field and differ only in their ids, "0" and "1". Every handler does nothing, so the
 * list and any selection stay as built.
 */
package com.ui.wifiman.ui.speed.a2a

import kotlinx.coroutines.flow.MutableStateFlow
import org.kodein.di.DI
import resources.R
import text.UiIcon
import text.UiText

// Preview view model with two devices.
class ComposableSingletons_A2ASpeedtestPopupUiKt_lambda_3_1_1 : `A2ASpeedtestPopup$VM`() {
    override val di: DI
        get() = TODO("Not yet implemented")

    /**
     * The ids are the only field that tells the two entries apart.
     */
    override val state = MutableStateFlow(
        A2ASpeedtestPopupState(
            devices = listOf(
                A2ADevice(
                    id = "0",
                    icon = UiIcon.Resource(R.drawable.ic_device),
                    name = UiText.Literal("iPhone 14"),
                    brand = UiText.Literal("iPhone 14 SE | 192.168.1.1"),
                    wifiExperience = UiText.Literal("Wifi Experience: 98%")
                ),
                A2ADevice(
                    id = "1",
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
