/*
 * Splitties DSL builder that creates a DeviceInfoHorizontalUI from this Ui's context, sets the id
 * on its root view, then runs the caller's init block on it.
 */
package com.alvavia.usurvey.ui.view.device.connection

import splitties.views.dsl.core.Ui

fun Ui.deviceInfoHorizontal(
    id: Int,
    init: DeviceInfoHorizontalUI.() -> Unit = {}
): DeviceInfoHorizontalUI = DeviceInfoHorizontalUI(ctx).also {
    it.root.id = id
    init(it)
}
