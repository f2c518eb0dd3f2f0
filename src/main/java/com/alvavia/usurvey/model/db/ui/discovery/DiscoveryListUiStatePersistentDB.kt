package com.alvavia.usurvey.model.db.ui.discovery

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Flowable

@Dao
interface DiscoveryListUiStatePersistentDB {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(session: DiscoveryListUiStatePersistent): Long

    @Update
    fun update(session: DiscoveryListUiStatePersistent): Int

    @Query("SELECT * FROM ${DiscoveryListUiStatePersistent.TABLE_NAME}")
    fun observe(): Flowable<List<DiscoveryListUiStatePersistent>>
}
