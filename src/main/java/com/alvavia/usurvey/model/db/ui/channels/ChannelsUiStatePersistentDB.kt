/*
 * Room DAO for the channels UI state table, writing its row and streaming the table as a list on
 * each change.
 */
package com.alvavia.usurvey.model.db.ui.channels

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Flowable

@Dao
interface ChannelsUiStatePersistentDB {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(session: ChannelsUiStatePersistent): Long

    /**
     * Returns the number of rows changed, zero if no row with this id exists yet.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(session: ChannelsUiStatePersistent): Int

    /**
     * Emits an empty list before any row has been inserted.
     */
    @Query("SELECT * FROM ${ChannelsUiStatePersistent.TABLE_NAME}")
    fun observe(): Flowable<List<ChannelsUiStatePersistent>>
}
