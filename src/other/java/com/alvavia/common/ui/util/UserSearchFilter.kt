/*
 * Filters lists against a text query kept in a BehaviorSubject, which starts empty. Each item is
 * tested with the caller's function against the current query, either once through apply or
 * continuously through the applyFilter transformer.
 */
package com.alvavia.common.ui.util

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

class UserSearchFilter<T>(private val filterFunction: (T, String) -> Boolean) {

    private val EMPTY = ""

    internal val subject = BehaviorSubject.createDefault(EMPTY)
    /**
     * Reads the query when called, so a list filtered later sees the newest query.
     */
    val filterFunc = { t: T -> filterFunction(t, subject.value ?: EMPTY) }

    // Re-filters the latest list whenever either the data or the query changes
    private val filterTransformer = ObservableTransformer<List<T>, List<T>>
    { dataStream ->
        Observable.combineLatest(dataStream, subject,
                BiFunction<List<T>, String, List<T>> { t1, t2 ->
                    t1.filter { filterFunc(it) }
                })
    }

    /**
     * The output emits only after the data stream has emitted once, since the query subject always
     * holds a value.
     */
    fun applyFilter() = filterTransformer

    fun apply(list: List<T>): List<T> = list.filter { filterFunc(it) }
    /**
     * Each new query re-filters the last emitted list through the applyFilter stream.
     */
    fun updateFilter(newQuery: String) = subject.onNext(newQuery)

    fun observeChanges(): Observable<String> = subject
}
