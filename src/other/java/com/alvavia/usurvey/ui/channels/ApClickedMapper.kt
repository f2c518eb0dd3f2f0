/*
 * RxJava function that wraps each clicked WifiSurveyResult in an ApClickedEvent, for mapping click
 * streams.
 */
package com.alvavia.usurvey.ui.channels

import com.alvavia.usurvey.model.wifi.survey.WifiSurveyResult

import io.reactivex.functions.Function

internal object ApClickedMapper : Function<WifiSurveyResult, ApClickedEvent> {
    override fun apply(it: WifiSurveyResult) = ApClickedEvent(it)
}
