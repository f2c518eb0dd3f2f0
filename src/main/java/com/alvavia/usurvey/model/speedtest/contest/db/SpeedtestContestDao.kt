package com.alvavia.usurvey.model.speedtest.contest.db

import com.alvavia.usurvey.model.speedtest.contest.SpeedtestContest
import io.reactivex.Completable
import io.reactivex.Flowable

interface SpeedtestContestDao {

    fun store(record: SpeedtestContest.Record): Completable

    fun update(resultId: Long, updater: (SpeedtestContest.Record) -> SpeedtestContest.Record): Completable

    /** Emits the stored record on every change; nothing while there is none. */
    fun observe(resultId: Long): Flowable<SpeedtestContest.Record>
}
