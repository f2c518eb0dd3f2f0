/*
 * Holds the latest survey results keyed by id in a BehaviorSubject, so a new observer gets the
 * current list at once and then every later version. Each update merges the incoming results over
 * the previous map rather than replacing it.
 */
package com.alvavia.usurvey.model.wifi.survey.cache.result

import com.alvavia.usurvey.model.wifi.survey.WifiSurveyResult
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class WifiSurveyResultCache: IWifiSurveyResultCache {
    private val cacheSubject: BehaviorSubject<Map<Long, WifiSurveyResult>> =
        BehaviorSubject.createDefault(mapOf())

    override fun observe(): Observable<List<WifiSurveyResult>> =
        cacheSubject.map { it.values.toList() }

    override fun update(results: List<WifiSurveyResult>): Completable = Completable.create { emitter ->
        val oldMap = cacheSubject.value ?: mapOf()
        mutableMapOf<Long, WifiSurveyResult>().run {
            putAll(oldMap)

            results.forEach {
                // A matching id overwrites the stored entry; if the incoming list repeats an id,
                // the later one wins.
                this[it.id] = it
            }

            // results missing from the new scan are kept, but marked as no longer linked
            val disconnected = oldMap.values.filterNot { old ->
                results.map { it.id }.contains(old.id)
            }
            disconnected.forEach {
                this[it.id] = it.copy(linked = false)
            }

            // Emitting the merged map is what pushes the new list to every observe() subscriber.
            cacheSubject.onNext(this)
        }
        emitter.onComplete()
    }
}
