/*
 * Room entity for the settings row; every column name comes from the companion constants, so the
 * annotations and any query built from them agree, and editing a constant changes the stored
 * schema.
 */
package com.alvavia.usurvey.model.db.settings

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The app settings as stored: one row (id 0), enum values kept as their string ids.
 */
@Entity(tableName = SettingsPersistent.TABLE_NAME)
data class SettingsPersistent(
    @PrimaryKey
    @ColumnInfo(name = COLUMN_ID)
    val id: Int,
    @ColumnInfo(name = COLUMN_THEME_ID)
    val themeId: String,
    @ColumnInfo(name = COLUMN_DAY_NIGHT_ID)
    val dayNightId: String,
    @ColumnInfo(name = COLUMN_DISTANCE_UNIT_SYSTEM_ID)
    val distanceUnitSystemId: String,
    @ColumnInfo(name = COLUMN_CHANNELS_SHOW_FREQUENCIES_2GHZ)
    val channelsShowFrequencies2ghz: Boolean,
    @ColumnInfo(name = COLUMN_CHANNELS_SHOW_FREQUENCIES_5GHZ)
    val channelsShowFrequencies5ghz: Boolean,
    @ColumnInfo(name = COLUMN_DISCOVERY_KEEP_SCREEN_ON)
    val discoveryKeepScreenOn: Boolean,
    @ColumnInfo(name = COLUMN_SPEEDTEST_KEEP_SCREEN_ON)
    val speedtestKeepScreenOn: Boolean,
    @ColumnInfo(name = COLUMN_SCREEN_ORIENTATION_ID)
    val screenOrientationId: String
) {
    /**
     * Compile-time constants, as Room annotations and query strings require.
     */
    companion object {
        /**
         * Also interpolated into SettingsPersistentDB's SELECT, so the entity and the DAO read the
         * same table.
         */
        const val TABLE_NAME = "settings"

        const val COLUMN_ID = "id"
        const val COLUMN_THEME_ID = "themeId"
        const val COLUMN_DAY_NIGHT_ID = "dayNightId"
        const val COLUMN_DISTANCE_UNIT_SYSTEM_ID = "distanceUnitSystemId"
        /**
         * The two frequency-band flags are independent columns; both can be false at once.
         */
        const val COLUMN_CHANNELS_SHOW_FREQUENCIES_2GHZ = "channelsShowFrequencies2ghz"
        const val COLUMN_CHANNELS_SHOW_FREQUENCIES_5GHZ = "channelsShowFrequencies5ghz"
        const val COLUMN_DISCOVERY_KEEP_SCREEN_ON = "discoveryKeepScreenOn"
        const val COLUMN_SPEEDTEST_KEEP_SCREEN_ON = "speedtestKeepScreenOn"
        const val COLUMN_SCREEN_ORIENTATION_ID = "screenOrientationId"
    }
}
