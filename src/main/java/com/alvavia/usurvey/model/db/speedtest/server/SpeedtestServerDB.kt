package com.alvavia.usurvey.model.db.speedtest.server

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable

@Dao
interface SpeedtestServerDB {

    /** The picked server: an empty list while none was ever picked. */
    @Query("SELECT * FROM speedtestServer LIMIT 1")
    fun observe(): Flowable<List<SpeedtestServerDbRecord>>

    /** Replaces the pick (the one row, id 0). */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(record: SpeedtestServerDbRecord)
}
