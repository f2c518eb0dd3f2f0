/*
 * Creates a DeviceInfoUI on this Ui's context, sets its root view id, then applies init.
 */
@file:JvmName("DeviceInfoUIKt")

package com.alvavia.usurvey.ui.view.device

import splitties.views.dsl.core.Ui

internal fun Ui.deviceInfo(id: Int, init: DeviceInfoUI.() -> Unit = {}): DeviceInfoUI {
    return DeviceInfoUI(ctx).apply { this.root.id = id }.also(init)
}
