/*
 * Router event for the result manager; closeCurrent is false when it is left out.
 */
package com.alvavia.usurvey.ui.arch.routing

class StartSpeedtestResultManagerEvent(val closeCurrent: Boolean = false) : ActivityRouter.RouterEvent()
