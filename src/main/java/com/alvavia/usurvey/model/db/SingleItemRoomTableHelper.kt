package com.alvavia.usurvey.model.db

import io.reactivex.Completable
import io.reactivex.Flowable

/**
 * A Room table that holds one row: init() stores [default] when the table is empty, observe()
 * follows the stored row, update() rewrites it.
 */
abstract class SingleItemRoomTableHelper<T> {

    abstract val default: T

    abstract fun dbObserveItemFun(): Flowable<List<T>>
    abstract fun dbInsertFun(item: T): Long
    abstract fun dbUpdateFun(item: T): Int

    fun init(): Completable = dbObserveItemFun()
        .firstOrError()
        .flatMapCompletable { items ->
            if (items.isEmpty()) Completable.fromAction { dbInsertFun(default) } else Completable.complete()
        }

    /**
     * Emits the row on every change; nothing while the table is still empty.
     */
    fun observe(): Flowable<T> = dbObserveItemFun()
        .filter { it.isNotEmpty() }
        .map { it.first() }

    fun update(updater: (T) -> T): Completable = observe()
        .firstOrError()
        .flatMapCompletable { item -> update(updater(item)) }

    fun update(item: T): Completable = Completable.fromAction { dbUpdateFun(item) }
}
