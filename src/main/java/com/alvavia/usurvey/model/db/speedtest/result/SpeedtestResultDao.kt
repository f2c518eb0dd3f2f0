/*
 * Reads and writes whole speed test results across the identification, environment and measurement
 * tables. insert runs in one transaction: it inserts the identification first so its generated id
 * can be stamped as resultId on the environment and on each measurement. It then returns a copy
 * holding the assigned keys. update and delete work table by table and stop at the first step that
 * touches no row. The list queries share one inner join of identification and environment, and
 * Room loads measurements through SpeedtestResult's relation.
 */
package com.alvavia.usurvey.model.db.speedtest.result

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Flowable

@Dao
abstract class SpeedtestResultDao {
    // interface

    @Transaction
    open fun insert(result: SpeedtestResult): SpeedtestResult {
        // A negative row id is treated as failure; the exception aborts the transaction, so no
        // partly written result remains.
        val resId = insertIdentification(result.id)
        if (resId < 0) {
            throw IllegalStateException()
        }
        // The environment's own generated row id is only checked below, not copied into the
        // returned result.
        val envWithId = result.environment.copy(resultId = resId)
        val envResGroup = insertEnvironment(envWithId)
        if (envResGroup < 0) {
            throw IllegalStateException()
        }
        // Example: two measurements with id 0 under a result given id 7 come back in input order
        // with resultId 7 and their assigned ids, say 12 and 13.
        val measurementsWithId = result.measurements.map {
            val idMeas = it.copy(resultId = resId)
            val idMeasRes = insertMeasurement(idMeas)
            if (idMeasRes < 0) {
                throw IllegalStateException()
            }
            it.copy(id = idMeasRes, resultId = resId)
        }
        return SpeedtestResult(
            result.id.copy(id = resId),
            envWithId,
            measurementsWithId
        )
    }

    /**
     * Not transactional: when a later update matches no row, false is returned but the earlier
     * updates stay written. Room matches each update by primary key, so the objects must carry the
     * ids returned by insert.
     */
    fun update(result: SpeedtestResult): Boolean {
        if (updateIdentification(result.id) < 1) return false

        if (updateEnvironment(result.environment) < 1) return false

        for (measurement in result.measurements) {
            if (updateMeasurement(measurement) < 1) return false
        }

        return true
    }

    /**
     * Child rows go before the identification; a result with no measurements is still deleted,
     * since the measurement delete count is not checked.
     */
    fun delete(vararg resultId: Long): Boolean {
        deleteMeasurement(*resultId)

        // With several ids, one matching environment row is enough to continue.
        if (deleteEnvironment(*resultId) < 1) return false

        return deleteIdentification(*resultId) >= 1
    }

    /**
     * Returns true whatever the row counts are, and the three deletes are not wrapped in a
     * transaction.
     */
    fun deleteAll(): Boolean {
        deleteMeasurementAll()
        deleteEnvironmentAll()
        deleteIndentificationAll()
        return true
    }

    /**
     * Room re-emits the list whenever the queried tables change.
     */
    @Query("$selectWithJoinedIDAndEnv $orderByTimestamp")
    abstract fun all(): Flowable<List<SpeedtestResult>>

    @Query("$selectWithJoinedIDAndEnv $orderByTimestamp LIMIT :limit")
    abstract fun all(limit: Int): Flowable<List<SpeedtestResult>>

    @Query("$selectWithJoinedIDAndEnv WHERE ssid = :ssid $orderByTimestamp")
    abstract fun allBySSID(ssid: String): Flowable<List<SpeedtestResult>>

    @Query("$selectWithJoinedIDAndEnv WHERE connection_type = :connectionType $orderByTimestamp")
    abstract fun allByConnectionType(
        connectionType: String
    ): Flowable<List<SpeedtestResult>>

    /**
     * Because the filter is ssid = :ssid, a null ssid compares as unknown in SQL and yields an
     * empty list.
     */
    @Query("$selectWithJoinedIDAndEnv WHERE connection_type = :connectionType AND ssid = :ssid $orderByTimestamp LIMIT :limit")
    abstract fun allCustom(
        connectionType: String,
        ssid: String?,
        limit: Int
    ): Flowable<List<SpeedtestResult>>

    @Query("SELECT COUNT(*) FROM speedTestId")
    abstract fun resultCount(): Flowable<Int>

    /**
     * Not ordered; the list is empty when that identification has no environment row.
     */
    @Query("$selectWithJoinedIDAndEnv WHERE speedTestId.id = :resultID")
    abstract fun getSpeedTestResult(resultID: Long): Flowable<List<SpeedtestResult>>

    @Insert
    protected abstract fun insertIdentification(result: SpeedtestIdentification): Long

    @Insert
    protected abstract fun insertEnvironment(result: SpeedtestEnvironment): Long

    @Insert
    protected abstract fun insertMeasurement(result: SpeedtestMeasurement): Long

    // updates

    @Update
    protected abstract fun updateIdentification(result: SpeedtestIdentification): Int

    @Update
    protected abstract fun updateEnvironment(result: SpeedtestEnvironment): Int

    @Update
    protected abstract fun updateMeasurement(result: SpeedtestMeasurement): Int

    // deletes

    @Query("DELETE FROM speedTestId WHERE id IN (:id)")
    protected abstract fun deleteIdentification(vararg id: Long): Int

    @Query("DELETE FROM speedTestEnv WHERE resultId IN (:resultId)")
    protected abstract fun deleteEnvironment(vararg resultId: Long): Int

    @Query("DELETE FROM speedTestMeasurement WHERE resultId IN (:resultId)")
    protected abstract fun deleteMeasurement(vararg resultId: Long): Int

    @Query("DELETE FROM speedTestId")
    protected abstract fun deleteIndentificationAll(): Int

    @Query("DELETE FROM speedTestEnv")
    protected abstract fun deleteEnvironmentAll(): Int

    @Query("DELETE FROM speedTestMeasurement")
    protected abstract fun deleteMeasurementAll(): Int

    private companion object {
        /**
         * The inner join drops identification rows that have no environment row, so such results
         * never appear in these reads.
         */
        const val selectWithJoinedIDAndEnv =
            "SELECT speedTestId.*, speedTestEnv.*" +
                " FROM speedTestId INNER JOIN speedTestEnv" +
                " ON speedTestId.id" +
                " = speedTestEnv.resultId"

        const val orderByTimestamp =
            "ORDER BY speedTestId.timestamp DESC"
    }
}
