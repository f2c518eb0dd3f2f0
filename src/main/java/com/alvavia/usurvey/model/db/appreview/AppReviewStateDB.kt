/*
 * Room access to the one review-state row: insert replaces a row with the same id, update returns
 * the count of rows changed, and observe re-emits on each table change.
 */
package com.alvavia.usurvey.model.db.appreview

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Flowable

@Dao
interface AppReviewStateDB {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(state: AppReviewState): Long

    @Update
    fun update(state: AppReviewState): Int

    @Query("SELECT * FROM ${AppReviewState.TABLE_NAME}")
    fun observe(): Flowable<List<AppReviewState>>
}
