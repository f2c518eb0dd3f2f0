/*
 * Router event carrying App2AppSpeedtest parameters for starting that test.
 */
package com.alvavia.usurvey.ui.arch.routing

import com.alvavia.usurvey.model.speedtest.a2a.App2AppSpeedtest

class StartApp2AppSpeedtestEvent(val params: App2AppSpeedtest.Params) : ActivityRouter.RouterEvent()
