/*
 * Room DAO for the single signal list state row, streaming the table and inserting or updating it.
 */
package com.alvavia.usurvey.model.db.ui.wlist

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Flowable

@Dao
interface SignalListUiStatePersistentDB {

    @Query("SELECT * FROM ${SignalListUiStatePersistent.TABLE_NAME}")
    fun observe(): Flowable<List<SignalListUiStatePersistent>>

    /**
     * IGNORE keeps the existing row when the id is already present and returns -1, so changes to a
     * saved row need update.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(session: SignalListUiStatePersistent): Long

    /**
     * Returns the number of rows changed, which is 0 when no row has that id.
     */
    @Update
    fun update(session: SignalListUiStatePersistent): Int

}
