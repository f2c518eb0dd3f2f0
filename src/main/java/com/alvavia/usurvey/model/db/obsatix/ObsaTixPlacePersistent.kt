/*
 * Room entity for one stored place measurement: a name plus optional Wi-Fi details and network
 * measurements, each nullable so a row can hold only what was measured. Rows are indexed on
 * created, by which the DAO orders them, and on name, which the DAO's delete query matches
 * against.
 */
package com.alvavia.usurvey.model.db.obsatix

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
        tableName = ObsaTixPlacePersistent.TABLE_NAME,
        indices = [
            Index(
                    name = ObsaTixPlacePersistent.INDEX_CREATED,
                    value = [ObsaTixPlacePersistent.COLUMN_CREATED]
            ),
            Index(
                    name = ObsaTixPlacePersistent.INDEX_NAME,
                    value = [ObsaTixPlacePersistent.COLUMN_NAME]
            )
        ]
)
data class ObsaTixPlacePersistent(

        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = COLUMN_ID)
        val id: Long,

        @ColumnInfo(name = COLUMN_NAME)
        val name: String,

        @ColumnInfo(name = COLUMN_SSID)
        val ssid: String?,

        @ColumnInfo(name = COLUMN_BSSID)
        val bssid: String?,

        @ColumnInfo(name = COLUMN_AP_NAME)
        val apName: String?,

        @ColumnInfo(name = COLUMN_AP_MODEL)
        val apModel: String?,

        @ColumnInfo(name = COLUMN_SIGNAL_DBM)
        val signal: Int?,

        @ColumnInfo(name = COLUMN_THROUGHPUT_BITS_PS)
        val throughput: Long?,

        @ColumnInfo(name = COLUMN_LATENCY_MS)
        val latency: Int?,

        @ColumnInfo(name = COLUMN_LATENCY_DNS_MS)
        val dnsLatency: Int?,

        @ColumnInfo(name = COLUMN_PACKET_LOSS_PERCENT)
        val packetLoss: Int?,

        @ColumnInfo(name = COLUMN_WIFI_BAND)
        val wifiBand: String?,

        @ColumnInfo(name = COLUMN_IEEE_MODE)
        val ieeeMode: String?,

        @ColumnInfo(name = COLUMN_CREATED)
        val created: Long

) {
    companion object {
        const val TABLE_NAME = "obsaTixPlaces"

        /**
         * These column names are used both in the annotations and in the DAO query strings, so
         * renaming one changes the stored schema and the queries together.
         */
        const val COLUMN_ID = "id"
        const val COLUMN_NAME = "name"
        const val COLUMN_SSID = "ssid"
        const val COLUMN_BSSID = "bssid"
        const val COLUMN_AP_NAME = "apName"
        const val COLUMN_AP_MODEL = "apModel"
        const val COLUMN_SIGNAL_DBM = "signal"
        const val COLUMN_THROUGHPUT_BITS_PS = "throughput"
        const val COLUMN_LATENCY_MS = "latency"
        const val COLUMN_LATENCY_DNS_MS = "latencyDns"
        const val COLUMN_PACKET_LOSS_PERCENT = "packetLoss"
        const val COLUMN_WIFI_BAND = "wifiBand"
        const val COLUMN_IEEE_MODE = "ieeeMode"
        const val COLUMN_CREATED = "created"

        /**
         * The index names are given explicitly, so these are the names that appear in the database
         * schema rather than ones Room generates.
         */
        const val INDEX_CREATED = "index_signal_mapper_place_created"
        const val INDEX_NAME = "index_signal_mapper_place_name"

        const val ID_DEFAULT = 0L
    }
}
