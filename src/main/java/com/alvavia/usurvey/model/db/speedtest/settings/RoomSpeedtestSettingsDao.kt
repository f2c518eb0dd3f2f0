/*
 * Room DAO for the speedtest settings table: it writes the settings row and streams the whole
 * table as a list that re-emits whenever the table changes.
 */
package com.alvavia.usurvey.model.db.speedtest.settings

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Flowable

@Dao
interface RoomSpeedtestSettingsDao {

    /**
     * REPLACE lets an insert with an existing id overwrite that row instead of failing; returns
     * the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSettings(settings: RoomSpeedtestSettings): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateSettings(settings: RoomSpeedtestSettings): Int

    /**
     * Emits an empty list until a row is first inserted.
     */
    @Query("SELECT * FROM ${RoomSpeedtestSettings.TABLE_NAME}")
    fun observeSettings(): Flowable<List<RoomSpeedtestSettings>>

}
