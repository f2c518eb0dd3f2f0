/*
 * Room DAO for the wizard state table: insert adds or overwrites a row, update rewrites an
 * existing one, and observe streams every row, re-emitting on changes.
 */
package com.alvavia.usurvey.model.db.wizard

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Flowable

@Dao
interface WizardStateDB {

    /**
     * REPLACE turns insert into an upsert by primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(session: WizardState): Long
    @Update
    fun update(session: WizardState): Int

    @Query("SELECT * FROM ${WizardState.TABLE_NAME}")
    fun observe(): Flowable<List<WizardState>>

}
