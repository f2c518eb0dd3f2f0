package com.alvavia.usurvey.ui.common

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

/**
 * Updateable data filtering class.
 *
 * The user can write or change the search term, and the data observable
 * returns the list of (filtered) items. Every change of either the data or
 * the search term re-applies the filter.
 *
 * For example:
 *
 * filter = UserSearchFilter<T>(function on how to filter your items)
 * searchBar.onTextChanged = {filter.updateFilter(it)}
 * recyclerView.adapter.submitObservable(dataStream.compose(filter.applyFilter())
 */
open class UserSearchFilter<T>(private val filterFunction: (item: T, query: String) -> Boolean) {

    private val EMPTY = ""

    /**
     * Seeded with the empty query so the combined stream emits as soon as the data stream does,
     * without waiting for a first search term.
     */
    internal val subject = BehaviorSubject.createDefault(EMPTY)!!

    private val filterTransformer = object : ObservableTransformer<List<T>, List<T>> {
        override fun apply(dataStream: Observable<List<T>>): ObservableSource<List<T>> {
            // The emitted filter string is ignored; the filter reads the subject's current value
            // instead, which at this point is the same query.
            return Observable.combineLatest(dataStream, subject, BiFunction { list, filterStr ->
                list.filter(getFilterFunc())
            })
        }
    }

    /**
     * Update the current search query.
     *
     * This method can be invoked as many times as needed, on given [UserSearchFilter]
     * instance.
     */
    fun updateFilter(newQuery: String) {
        // Repeated or identical queries still re-emit, so every data stream using this filter is
        // filtered again each time.
        subject.onNext(newQuery)
    }

    /**
     * A filtering [ObservableTransformer] that is ready to be used on data streams.
     *
     * For example:
     * dataStream.compose(userSearchFilter.applyFilter())
     */
    fun applyFilter(): ObservableTransformer<List<T>, List<T>> = filterTransformer

    /**
     * Filter passed [list] by the pre-defined [filterFunction].
     *
     * For most of the use cases, you should use [applyFilter] method, as it ensures,
     * that most recent changes are applied to the data stream.
     *
     * However, this method could be useful if there's no data stream to tap into.
     */
    fun apply(list: List<T>): List<T> = list.filter(getFilterFunc())

    /**
     * The query is read when the predicate runs, not when it is created, so a predicate kept for
     * later uses the newest query.
     */
    fun getFilterFunc(): (T) -> Boolean = { this.filterFunction(it, subject.value ?: EMPTY) }

    /**
     * Observe query changes if needed.
     */
    fun observeChanges(): Observable<String> = subject
}
