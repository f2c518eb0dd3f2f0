/*
 * Room entity for the network details of one stored result; every column but the key is nullable,
 * so a row can be saved when any measurement was unavailable.
 */
package com.alvavia.usurvey.model.db.speedtest.result

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The connection a stored speed test ran on, one row per result (keyed by the result's id).
 */
@Entity(tableName = SpeedtestEnvironment.TABLE_NAME)
data class SpeedtestEnvironment(
    @PrimaryKey
    @ColumnInfo(name = COLUMN_RESULT_ID)
    val resultId: Long,
    @ColumnInfo(name = COLUMN_CONNECTION_TYPE)
    val connectionType: String?,
    @ColumnInfo(name = COLUMN_SSID)
    val ssid: String?,
    @ColumnInfo(name = COLUMN_TOPOLOGY)
    val topology: String?,
    @ColumnInfo(name = COLUMN_AP_NAME)
    val apName: String?,
    @ColumnInfo(name = COLUMN_WIFI_MODE)
    val wifiMode: String?,
    @ColumnInfo(name = COLUMN_SIGNAL)
    val signal: Int?,
    @ColumnInfo(name = COLUMN_SIGNAL_AP)
    val signalAp: Int?,
    @ColumnInfo(name = COLUMN_CHANNEL)
    val channel: Int?,
    @ColumnInfo(name = COLUMN_CHANNEL_WIDTH)
    val channelWidth: String?,
    @ColumnInfo(name = COLUMN_RATE_DOWNLOAD)
    val rateDownload: Int?,
    @ColumnInfo(name = COLUMN_RATE_UPLOAD)
    val rateUpload: Int?,
    @ColumnInfo(name = COLUMN_WIFI_EXPERIENCE)
    val wifiExperience: Float?,
    @ColumnInfo(name = COLUMN_DNS_SERVERS)
    val dnsServers: List<String>?
) {
    /**
     * The stored column names, mostly snake_case, differ from the property names; queries must use
     * these constants, not the Kotlin names.
     */
    companion object {
        const val TABLE_NAME = "speedTestEnv"

        /**
         * As the primary key, this allows one environment row per result id; a second insert for
         * the same id conflicts with the first.
         */
        const val COLUMN_RESULT_ID = "resultId"
        const val COLUMN_CONNECTION_TYPE = "connection_type"
        const val COLUMN_SSID = "ssid"
        const val COLUMN_TOPOLOGY = "topology"
        const val COLUMN_AP_NAME = "ap_name"
        const val COLUMN_WIFI_MODE = "wifi_mode"
        const val COLUMN_SIGNAL = "signal"
        const val COLUMN_SIGNAL_AP = "signal_ap"
        const val COLUMN_CHANNEL = "channel"
        const val COLUMN_CHANNEL_WIDTH = "channel_width"
        const val COLUMN_RATE_DOWNLOAD = "rate_download"
        const val COLUMN_RATE_UPLOAD = "rate_upload"
        const val COLUMN_WIFI_EXPERIENCE = "wifi_experience"
        /**
         * A List<String> is not a Room column type by itself, so a registered type converter must
         * store it in this single column.
         */
        const val COLUMN_DNS_SERVERS = "dns_servers"
    }
}
