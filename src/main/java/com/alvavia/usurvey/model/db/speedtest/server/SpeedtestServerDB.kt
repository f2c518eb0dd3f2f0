package com.alvavia.usurvey.model.db.speedtest.server

import androidx.room.Dao
import androidx.room.Query
import io.reactivex.Flowable

@Dao
interface SpeedtestServerDB {

    /** The picked server: an empty list while none was ever picked. */
    @Query("SELECT * FROM speedtestServer LIMIT 1")
    fun observe(): Flowable<List<SpeedtestServerDbRecord>>
}
