/*
 * Converts speedtest model parameters to the detail screen's parameters and back, renaming ip to
 * host on the way.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.model.speedtest.a2a.App2AppSpeedtest
import com.alvavia.usurvey.model.speedtest.lan.LocalSpeedtest
import com.alvavia.usurvey.ui.app.speedtest.test.SpeedtestDetail

fun App2AppSpeedtest.Params.asViewParams(): SpeedtestDetail.Params.App2App {
    return SpeedtestDetail.Params.App2App(
            host = ip,
            port = port,
            name = name,
            model = model
    )
}

/**
 * Inverse of the App2App asViewParams; it copies the same four fields, so a round trip keeps them.
 */
fun SpeedtestDetail.Params.App2App.asParams(): App2AppSpeedtest.Params {
    return App2AppSpeedtest.Params(
            ip = host,
            port = port,
            name = name,
            model = model
    )
}

/**
 * Only the ip is passed on, as host.
 */
fun LocalSpeedtest.Params.asViewParams(): SpeedtestDetail.Params.LocalSpeedtest {
    return SpeedtestDetail.Params.LocalSpeedtest(
            host = ip
    )
}
