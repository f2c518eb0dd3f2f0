/*
 * Builds a LastSpeedtestHorizontalInfoUI from the Ui's context, sets its root view id, then runs
 * the init block.
 */
package com.alvavia.usurvey.ui.view.speedtest.last

import splitties.views.dsl.core.Ui

fun Ui.speedtestLastHorizontal(id: Int, init: LastSpeedtestHorizontalInfoUI.() -> Unit = {}): LastSpeedtestHorizontalInfoUI =
    LastSpeedtestHorizontalInfoUI(ctx).also { ui ->
        ui.root.id = id
        ui.init()
    }
