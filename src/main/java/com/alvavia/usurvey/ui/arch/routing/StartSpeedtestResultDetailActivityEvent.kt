/*
 * Router event carrying the Long id of the speed test result to show in detail.
 */
package com.alvavia.usurvey.ui.arch.routing

class StartSpeedtestResultDetailActivityEvent(val resultId: Long) : ActivityRouter.RouterEvent()
