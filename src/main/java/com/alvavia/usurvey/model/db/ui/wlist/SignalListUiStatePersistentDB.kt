package com.alvavia.usurvey.model.db.ui.wlist

import io.reactivex.Flowable

interface SignalListUiStatePersistentDB {

    fun observe(): Flowable<List<SignalListUiStatePersistent>>

    /**
     * Returns the row id produced by the insert.
     */
    fun insert(session: SignalListUiStatePersistent): Long

    /**
     * Returns the number of rows updated, zero when no row matches.
     */
    fun update(session: SignalListUiStatePersistent): Int

}
