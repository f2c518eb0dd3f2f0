/*
 * Room DAO for the Bluetooth list UI state table, writing its row and streaming the table contents
 * as a list on each change.
 */
package com.alvavia.usurvey.model.db.ui.bluetooth

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Flowable

@Dao
interface BluetoothListUiStatePersistentDB {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(session: BluetoothListUiStatePersistent): Long

    /**
     * Returns the number of rows changed, which is zero if no row with this id exists yet.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(session: BluetoothListUiStatePersistent): Int

    /**
     * Emits an empty list before any row has been inserted.
     */
    @Query("SELECT * FROM ${BluetoothListUiStatePersistent.TABLE_NAME}")
    fun observe(): Flowable<List<BluetoothListUiStatePersistent>>
}
