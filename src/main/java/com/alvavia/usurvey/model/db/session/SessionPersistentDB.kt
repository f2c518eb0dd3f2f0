/*
 * DAO for the session table. insert replaces any row with the same id, and observe emits all rows
 * again each time the table changes.
 */
package com.alvavia.usurvey.model.db.session

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Flowable

@Dao
interface SessionPersistentDB {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(session: SessionPersistent): Long

    @Update
    fun update(session: SessionPersistent): Int

    @Query("SELECT * FROM ${SessionPersistent.TABLE_NAME}")
    fun observe(): Flowable<List<SessionPersistent>>
}
