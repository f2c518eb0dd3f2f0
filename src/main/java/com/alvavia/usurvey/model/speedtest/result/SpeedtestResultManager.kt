/*
 * Reads, stores, updates and deletes speed test results by converting between the shared result
 * type and database records, using the mapping methods inherited from SpeedtestResultDbMapping
 * together with the product catalog. Reads return Flowables taken straight from the result DAO.
 * Writes wrap blocking DAO calls in a Single or Completable. Deleting or clearing removes result
 * rows first and contest rows second, one after the other, for the same ids.
 */
package com.alvavia.usurvey.model.speedtest.result

import com.alvavia.common.product.JaltatorProductCatalog
import com.alvavia.lib.utils.rx.nullability.NullableValue
import com.alvavia.usurvey.model.db.speedtest.contest.SpeedtestContestDB
import com.alvavia.usurvey.model.db.speedtest.result.SpeedtestResultDao
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import com.alvavia.usurvey.model.db.speedtest.result.SpeedtestResult as Model_SpeedtestResult

class SpeedtestResultManager(
    private val db: SpeedtestResultDao,
    private val contestDb: SpeedtestContestDB,
    private val productCatalog: JaltatorProductCatalog
) : SpeedtestResult.Manager, SpeedtestResultDbMapping {

    /**
     * This IO scheduler moves the blocking DAO calls off the caller's thread; results and
     * resultsCount do not apply it.
     */
    private val scheduler: Scheduler = Schedulers.io()

    override fun result(id: Long): Flowable<NullableValue<SpeedtestResult>> {
        return db.getSpeedTestResult(id)
            .map { resultRecord ->
                val result = resultRecord.getOrNull(0)?.toResult(productCatalog)
                NullableValue(result)
            }
            .subscribeOn(scheduler)
    }

    override fun results(
        connectionType: NetworkConnection.Type?,
        ssid: String?,
        last: Int?
    ): Flowable<List<SpeedtestResult>> {
        // The first matching branch wins. When last is set and both ssid and connectionType are
        // null, results of every connection type are returned. allCustom matches ssid with =,
        // which a null ssid never meets, so without ssid the newest results of the type are taken.
        val recordsFlowable: Flowable<List<Model_SpeedtestResult>> = when {
            (connectionType != null && ssid != null && last != null) -> db.allCustom(
                connectionType.getId(),
                ssid,
                last
            )
            (connectionType == null && ssid == null && last != null) -> db.all(last)
            (connectionType != null && last != null) -> db.allByConnectionType(connectionType.getId()).map { it.take(last) }
            (connectionType != null) -> db.allByConnectionType(connectionType.getId())
            (ssid != null && last == null) -> db.allBySSID(ssid)
            else -> db.all()
        }
        // Each emitted list is converted record by record, so an empty list stays empty.
        return recordsFlowable
            .map { record -> record.map { result -> result.toResult(productCatalog) } }
    }

    override fun resultsCount(): Flowable<Int> {
        return db.resultCount()
    }

    override fun store(result: SpeedtestResult): Single<SpeedtestResult> {
        return Single
            .create<Model_SpeedtestResult> { emitter ->
                try {
                    // The record returned by insert, not the input, is converted back for the
                    // caller; any exception fails the Single instead of being thrown to the
                    // subscriber.
                    emitter.onSuccess(db.insert(result.asDbRecord()))
                } catch (e: Throwable) {
                    emitter.onError(e)
                }
            }
            .map { record -> record.toResult(productCatalog) }
            .subscribeOn(scheduler)
    }

    override fun update(result: SpeedtestResult): Completable {
        return Single
            .create<Boolean> { emitter ->
                try {
                    // update returns false when no row matched; the flatMapCompletable below turns
                    // that into an IllegalStateException error.
                    emitter.onSuccess(db.update(result.asDbRecord()))
                } catch (e: Throwable) {
                    emitter.onError(e)
                }
            }
            .flatMapCompletable { success -> if (!success) throw IllegalStateException("speedtest result not found") else Completable.complete() }
            .subscribeOn(scheduler)
    }

    override fun delete(vararg id: Long): Completable {
        // Nothing is deleted until the returned Completable is subscribed to.
        val delDB_Result: Completable = Completable.create { e ->
            db.delete(*id)
            e.onComplete()
        }

        val delDB_Contest = Completable.create { e ->
            contestDb.delete(*id)
            e.onComplete()
        }

        // andThen subscribes to the contest deletion only after result deletion completes, so a
        // failed result delete leaves contest rows in place.
        return delDB_Result
            .andThen(delDB_Contest)
            .subscribeOn(scheduler)
    }

    /**
     * Works like delete, but removes every row in both tables.
     */
    override fun clear(): Completable {
        val delDB_Result: Completable = Completable.create { e ->
            db.deleteAll()
            e.onComplete()
        }

        val delDB_Contest = Completable.create { e ->
            contestDb.deleteAll()
            e.onComplete()
        }

        return delDB_Result
            .andThen(delDB_Contest)
            .subscribeOn(scheduler)
    }

}
