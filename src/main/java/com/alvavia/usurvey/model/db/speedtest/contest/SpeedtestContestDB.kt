/*
 * Room access to contest records keyed by result id: insert replaces the record of the same id,
 * observe emits the matching row as a list (empty when there is none), and the delete queries
 * remove the listed ids or everything.
 */
package com.alvavia.usurvey.model.db.speedtest.contest

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable

@Dao
interface SpeedtestContestDB {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(record: SpeedtestContestRecord): Long

    @Query("SELECT * FROM ${SpeedtestContestRecord.TABLE_NAME} WHERE ${SpeedtestContestRecord.COLUMN_ID} = :id")
    fun observe(id: Long): Flowable<List<SpeedtestContestRecord>>

    @Query("DELETE FROM ${SpeedtestContestRecord.TABLE_NAME} WHERE ${SpeedtestContestRecord.COLUMN_ID} IN (:id)")
    fun delete(vararg id: Long)

    @Query("DELETE FROM ${SpeedtestContestRecord.TABLE_NAME}")
    fun deleteAll()
}
