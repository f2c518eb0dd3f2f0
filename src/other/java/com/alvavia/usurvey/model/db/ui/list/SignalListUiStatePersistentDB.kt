/*
 * Room DAO for the signal list state table; observe re-emits all rows after each change.
 */
package com.alvavia.usurvey.model.db.ui.list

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
     * A conflicting id is skipped and returns -1, leaving update to change that row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(session: SignalListUiStatePersistent): Long

    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun update(session: SignalListUiStatePersistent): Int

}
