package com.alvavia.usurvey.model.db.ui.permission

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Flowable

@Dao
interface PermissionsUiStatePersistentDB {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(session: PermissionsUiStatePersistent): Long

    @Update
    fun update(session: PermissionsUiStatePersistent): Int

    @Query("SELECT * FROM ${PermissionsUiStatePersistent.TABLE_NAME}")
    fun observe(): Flowable<List<PermissionsUiStatePersistent>>
}
