/*
 * Router event carrying the Long id of the result for the contest screen.
 */
package com.alvavia.usurvey.ui.arch.routing

class StartSpeedtestContestActivityEvent(val resultId: Long) : ActivityRouter.RouterEvent()
