/*
 * Builds a LastSpeedtestVerticalInfoUI from the Ui's context, sets its root view id, then runs the
 * init block.
 */
package com.alvavia.usurvey.ui.view.speedtest.last

import splitties.views.dsl.core.Ui

fun Ui.speedtestLastVertical(id: Int, init: LastSpeedtestVerticalInfoUI.() -> Unit = {}): LastSpeedtestVerticalInfoUI =
    LastSpeedtestVerticalInfoUI(ctx).also { ui ->
        ui.root.id = id
        ui.init()
    }
