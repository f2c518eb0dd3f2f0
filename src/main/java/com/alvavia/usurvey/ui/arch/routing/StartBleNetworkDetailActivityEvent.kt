/*
 * Router event carrying the BleSurveyResult whose detail screen should open.
 */
package com.alvavia.usurvey.ui.arch.routing

import com.alvavia.usurvey.model.signal.ble.survey.BleSurveyResult

class StartBleNetworkDetailActivityEvent(val bleDevice: BleSurveyResult) : ActivityRouter.RouterEvent()
