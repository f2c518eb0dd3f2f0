/*
 * Stores and reads contest records by result id through the database, with the database work on
 * the io scheduler. Update reads the current record once through observe, applies the caller's
 * function to it and stores the outcome with store.
 */
package com.alvavia.usurvey.model.speedtest.contest.db

import com.alvavia.usurvey.model.db.speedtest.contest.SpeedtestContestDB
import com.alvavia.usurvey.model.speedtest.contest.SpeedtestContest
import com.alvavia.usurvey.model.speedtest.contest.SpeedtestContestDbMapping
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

class SpeedtestContestDaoImpl(
    private val db: SpeedtestContestDB
) : SpeedtestContestDao, SpeedtestContestDbMapping {

    override fun store(record: SpeedtestContest.Record): Completable =
        Completable.fromAction { db.insert(record.newDbRecord()) }.subscribeOn(Schedulers.io())

    /**
     * Because observe emits nothing while there is no record, the update waits until one exists,
     * and fails if the source ends first.
     */
    override fun update(resultId: Long, updater: (SpeedtestContest.Record) -> SpeedtestContest.Record): Completable =
        observe(resultId).firstOrError().flatMapCompletable { store(updater(it)) }

    /**
     * Empty lists are dropped rather than emitted, and only the first record of each non-empty
     * list is mapped.
     */
    override fun observe(resultId: Long): Flowable<SpeedtestContest.Record> =
        db.observe(resultId).filter { it.isNotEmpty() }.map { it.first().toResult() }.subscribeOn(Schedulers.io())
}
