/*
 * Contract for a result cache: stream its current list and merge in updates.
 */
package com.alvavia.usurvey.model.signal.cache.result

import io.reactivex.Completable
import io.reactivex.Observable

interface SurveyResultCache<T> {
    fun observe(): Observable<out List<T>>
    fun update(results: List<T>): Completable
}
