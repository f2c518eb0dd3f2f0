/*
 * Room DAO for deviceInfo rows. The two queries return Flowables that emit again whenever the
 * table changes, and the writes insert-or-replace by key, update, or clear the table.
 */
package com.alvavia.usurvey.model.db.device

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Flowable

@Dao
interface DeviceInfoDB {

    /**
     * Emits a list of zero or one rows, because hwAddrId is the primary key.
     */
    @Query("SELECT * FROM ${DeviceInfo.TABLE_NAME} WHERE ${DeviceInfo.COLUMN_HW_ADDR_ID} = :hwAddrId")
    fun observeDevice(hwAddrId: String): Flowable<List<DeviceInfo>>

    @Query("SELECT * FROM ${DeviceInfo.TABLE_NAME}")
    fun observeAll(): Flowable<List<DeviceInfo>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(device: DeviceInfo): Long

    @Query("DELETE FROM ${DeviceInfo.TABLE_NAME}")
    fun deleteAll()

    @Update
    fun update(device: DeviceInfo): Int
}
