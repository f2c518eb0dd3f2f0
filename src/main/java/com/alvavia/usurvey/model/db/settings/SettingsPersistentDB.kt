/*
 * Room access to the settings row: insert replaces a row with the same id, update changes only an
 * existing row, and observe re-emits the whole table on each change.
 */
package com.alvavia.usurvey.model.db.settings

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Flowable

@Dao
interface SettingsPersistentDB {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(settings: SettingsPersistent): Long

    @Update
    fun update(settings: SettingsPersistent): Int

    @Query("SELECT * FROM ${SettingsPersistent.TABLE_NAME}")
    fun observe(): Flowable<List<SettingsPersistent>>
}
