/*
 * Creates a WifiConnectionStatsUI from the receiver's context, sets its root id, then applies
 * init.
 */
package com.alvavia.usurvey.ui.view.device.connection

import splitties.views.dsl.core.Ui

fun Ui.wifiConnectionStats(id: Int, init: WifiConnectionStatsUI.() -> Unit = {}): WifiConnectionStatsUI {
    return WifiConnectionStatsUI(ctx).apply {
        root.id = id
        init()
    }
}
