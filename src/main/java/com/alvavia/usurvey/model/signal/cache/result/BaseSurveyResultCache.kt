/*
 * Keeps the latest result per id in a BehaviorSubject, so observers get the current list on
 * subscribing and again after each update. update copies the previous map and overwrites entries
 * by id. Entries are never removed, and a replaced entry keeps its original position.
 */
package com.alvavia.usurvey.model.signal.cache.result

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

abstract class BaseSurveyResultCache<T> : SurveyResultCache<T> {

    private val cacheSubject = BehaviorSubject.createDefault<Map<Long, T>>(emptyMap())

    override fun observe(): Observable<List<T>> {
        return cacheSubject.map { it.values.toList() }
    }

    override fun update(results: List<T>): Completable {
        return Completable.create { emitter ->
            val resultMap = LinkedHashMap<Long, T>()
            resultMap.putAll(cacheSubject.value ?: emptyMap())
            for (result in results) {
                resultMap[getResultId(result)] = result
            }
            cacheSubject.onNext(resultMap)
            emitter.onComplete()
        }
    }

    abstract fun getResultId(result: T): Long
}
