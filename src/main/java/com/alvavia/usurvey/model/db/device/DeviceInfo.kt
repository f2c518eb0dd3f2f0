/*
 * Room entity holding one row per device: a hardware-address id string, the stored MAC text, a
 * favorite flag, an optional custom name and an update timestamp. The companion constants name the
 * table and columns for the DAO queries.
 */
package com.alvavia.usurvey.model.db.device

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = DeviceInfo.TABLE_NAME)
data class DeviceInfo(
    @PrimaryKey @ColumnInfo(name = COLUMN_HW_ADDR_ID) val hwAddrId: String,
    @ColumnInfo(name = COLUMN_MAC) val mac: String,
    @ColumnInfo(name = COLUMN_FAVORITE) val favorite: Boolean,
    @ColumnInfo(name = COLUMN_CUSTOM_NAME) val customName: String?,
    @ColumnInfo(name = COLUMN_UPDATED) val updated: Long
) {
    companion object {
        const val TABLE_NAME = "deviceInfo"

        const val COLUMN_HW_ADDR_ID = "hwAddrId"
        const val COLUMN_MAC = "mac"
        const val COLUMN_FAVORITE = "favorite"
        const val COLUMN_CUSTOM_NAME = "customName"
        const val COLUMN_CUSTOM_ICON = "customIcon"
        const val COLUMN_UPDATED = "updated"
    }
}
