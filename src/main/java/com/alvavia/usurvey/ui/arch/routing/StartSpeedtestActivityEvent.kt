/*
 * A router event with no fields, subclassing ActivityRouter.RouterEvent, for starting speedtest.
 */
package com.alvavia.usurvey.ui.arch.routing

class StartSpeedtestActivityEvent : ActivityRouter.RouterEvent()
