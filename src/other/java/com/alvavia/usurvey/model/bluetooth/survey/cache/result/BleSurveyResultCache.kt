/*
 * Keeps the latest survey result per id in a BehaviorSubject and replays it to observers as a
 * list. Each update merges a batch into a copy of the current map and flags absent entries as
 * stale.
 */
package com.alvavia.usurvey.model.bluetooth.survey.cache.result

import com.alvavia.usurvey.model.bluetooth.survey.BleSurveyResult
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class BleSurveyResultCache : IBleSurveyResultCache {

    private val cacheSubject: BehaviorSubject<Map<Long, BleSurveyResult>> = BehaviorSubject.createDefault(emptyMap())

    override fun observe(): Observable<List<BleSurveyResult>> {
        return cacheSubject
                .map { it.values.toList() }
    }

    /**
     * Nothing changes until the Completable is subscribed. Entries are never removed, so an empty
     * batch marks every cached entry stale.
     */
    override fun update(results: List<BleSurveyResult>): Completable {
        return Completable.create { e ->
            val oldMap = cacheSubject.value ?: emptyMap()

            // Insertion order is kept, so known ids stay in place and new ids are appended.
            val newMap = LinkedHashMap<Long, BleSurveyResult>()
                .also { it.putAll(oldMap) }

            // Add new and update existing entries
            results.forEach {
                newMap[it.id] = it
            }

            // Set the stale flag of entries missing from the results
            oldMap.values
                    .filterNot { results.map(BleSurveyResult::id).contains(it.id) }
                    .forEach {
                        newMap[it.id] = it.copy(isStale = true)
                    }

            cacheSubject.onNext(newMap)

            e.onComplete()
        }
    }
}
