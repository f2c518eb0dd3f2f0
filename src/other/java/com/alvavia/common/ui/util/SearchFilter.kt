/*
 * Filters lists of T by a text query held in a BehaviorSubject that starts empty. updateFilter
 * pushes a query, applyFilter re-filters whenever the list or the query changes, and apply filters
 * one list against the current query.
 */
package com.alvavia.common.ui.util

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject

class SearchFilter<T>(
    private val filterFunction: (T, String) -> Boolean
) {

    private val EMPTY: String = ""

    internal val subject = BehaviorSubject.createDefault(EMPTY)

    private val filterTransformer = ObservableTransformer<List<T>, List<T>> {
        Observables
            .combineLatest(
                it,
                subject
            ) { list, _ -> list.filter(getFilterFunc()) }
    }

    /**
     * Reads the query at call time, falling back to empty when the subject has no value.
     */
    fun getFilterFunc(): (T) -> Boolean = {
        filterFunction.invoke(it, subject.value ?: EMPTY)
    }

    fun applyFilter(): ObservableTransformer<List<T>, List<T>> = filterTransformer

    fun apply(list: List<T>): List<T> = list.filter(getFilterFunc())

    fun updateFilter(newQuery: String) {
        subject.onNext(newQuery)
    }

    fun observeChanges(): Observable<String> = subject

}
