/*
 * Contract for a survey result cache: observe streams the cached results, and update merges a new
 * batch into them.
 */
package com.alvavia.usurvey.model.bluetooth.survey.cache.result

import com.alvavia.usurvey.model.bluetooth.survey.BleSurveyResult
import io.reactivex.Completable
import io.reactivex.Observable

interface IBleSurveyResultCache {

    fun observe(): Observable<List<BleSurveyResult>>

    fun update(results: List<BleSurveyResult>): Completable
}
