package com.alvavia.usurvey.model.db.ui.wireless

import io.reactivex.Flowable

interface WirelessHomeStatePersistentDB {

    fun observe(): Flowable<List<WirelessHomeStatePersistent>>

    /**
     * Returns the row id produced by the insert.
     */
    fun insert(session: WirelessHomeStatePersistent): Long

    /**
     * Returns the number of rows updated, zero when no row matches.
     */
    fun update(session: WirelessHomeStatePersistent): Int

}
