/*
 * Router event carrying LocalSpeedtest parameters for starting that test.
 */
package com.alvavia.usurvey.ui.arch.routing

import com.alvavia.usurvey.model.speedtest.lan.LocalSpeedtest

class StartLocalSpeedtestEvent(val params: LocalSpeedtest.Params) : ActivityRouter.RouterEvent()
