/*
 * Room DAO for the single UI-state row. Insert replaces any row with the same id, and observe
 * emits a list holding that row, or an empty list before anything is saved.
 */
package com.alvavia.usurvey.model.db.obsatix

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Flowable

@Dao
interface ObsaTixUiStatePersistentDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(session: ObsaTixUiStatePersistent): Long

    @Update
    fun update(session: ObsaTixUiStatePersistent): Int

    @Query("SELECT * FROM ${ObsaTixUiStatePersistent.TABLE_NAME} WHERE ${ObsaTixUiStatePersistent.COLUMN_ID} = ${ObsaTixUiStatePersistent.ID_DEFAULT}")
    fun observe(): Flowable<List<ObsaTixUiStatePersistent>>
}
