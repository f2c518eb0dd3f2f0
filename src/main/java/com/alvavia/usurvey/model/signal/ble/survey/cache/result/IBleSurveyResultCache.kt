/*
 * Declares a cache of BLE survey results: update stores a result list as a Completable, and
 * observe streams result lists.
 */
package com.alvavia.usurvey.model.signal.ble.survey.cache.result

import com.alvavia.usurvey.model.signal.ble.survey.BleSurveyResult
import io.reactivex.Completable
import io.reactivex.Observable

interface IBleSurveyResultCache {

    fun update(results: List<BleSurveyResult>): Completable

    fun observe(): Observable<List<BleSurveyResult>>
}
