/*
 * Room DAO that reads and writes the single wireless home state row and streams the table's
 * contents.
 */
package com.alvavia.usurvey.model.db.ui.wireless

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Flowable

@Dao
interface WirelessHomeStatePersistentDB {

    /**
     * Room re-emits the whole table as a list each time it changes, so callers must pick the row
     * from the list.
     */
    @Query("SELECT * FROM ${WirelessHomeStatePersistent.TABLE_NAME}")
    fun observe(): Flowable<List<WirelessHomeStatePersistent>>

    /**
     * REPLACE overwrites a row that has the same id, so insert alone is enough to save.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(session: WirelessHomeStatePersistent): Long

    @Update
    fun update(session: WirelessHomeStatePersistent): Int

}
