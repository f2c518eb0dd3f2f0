/*
 * Router event with no payload, for starting the internet speed test.
 */
package com.alvavia.usurvey.ui.arch.routing

class StartInternetSpeedtestEvent : ActivityRouter.RouterEvent()
