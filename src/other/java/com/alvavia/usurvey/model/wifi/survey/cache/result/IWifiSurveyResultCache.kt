/*
 * Contract for a reactive store of survey results: callers push lists through update and watch the
 * current list through observe.
 */
package com.alvavia.usurvey.model.wifi.survey.cache.result

import com.alvavia.usurvey.model.wifi.survey.WifiSurveyResult
import io.reactivex.Completable
import io.reactivex.Observable

interface IWifiSurveyResultCache {
    fun observe(): Observable<List<WifiSurveyResult>>
    fun update(results: List<WifiSurveyResult>): Completable
}
