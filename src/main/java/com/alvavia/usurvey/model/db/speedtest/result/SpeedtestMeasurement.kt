/*
 * Defines the Room table that holds one row per speed test measurement, each tied to a parent
 * result through resultId, which the DAO fills in from the newly inserted identification row. The
 * companion's constants name the table, its columns and the resultId index, so the entity
 * annotations and SpeedtestResult's relation all use the same names. The nullable columns let a
 * row be stored when a value such as latency, a throughput figure or a server detail is absent.
 */
package com.alvavia.usurvey.model.db.speedtest.result

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The index on resultId backs the lookups that filter measurements by their parent result, as the
 * relation loading and the deletes by resultId do.
 */
@Entity(
    tableName = SpeedtestMeasurement.TABLE_NAME,
    indices = [Index(
        name = SpeedtestMeasurement.INDEX_RESULT_ID,
        value = [SpeedtestMeasurement.COLUMN_RESULT_ID]
    )]
)
data class SpeedtestMeasurement constructor(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = COLUMN_ID)
    val id: Long = 0,

    @ColumnInfo(name = COLUMN_RESULT_ID)
    val resultId: Long,

    @ColumnInfo(name = COLUMN_SPEEDTEST_TYPE)
    val type: String,

    @ColumnInfo(name = COLUMN_LATENCY)
    val latency: Int?,

    @ColumnInfo(name = COLUMN_DOWNLOAD_BITS)
    val downloadBits: Long?,

    @ColumnInfo(name = COLUMN_UPLOAD_BITS)
    val uploadBits: Long?,

    // the speed test server connection endpoint type
    @ColumnInfo(name = COLUMN_SPEEDTEST_ENDPOINT_TYPE)
    val endpointType: String,

    // IP
    @ColumnInfo(name = COLUMN_SERVER_IP)
    val serverIP: String,

    @ColumnInfo(name = COLUMN_SERVER_NAME)
    val serverName: String?,

    @ColumnInfo(name = COLUMN_SERVER_PROVIDER)
    val serverProvider: String?,

    @ColumnInfo(name = COLUMN_SERVER_PROVIDER_URL)
    val serverProviderUrl: String?,

    @ColumnInfo(name = COLUMN_SERVER_LOCATION_CITY)
    val serverLocationCity: String?,

    @ColumnInfo(name = COLUMN_SERVER_LOCATION_COUNTRY)
    val serverLocationCountry: String?,

    @ColumnInfo(name = COLUMN_SERVER_UBNT_PRODUCT_ID)
    val serverProductId: Int?,

    @ColumnInfo(name = COLUMN_SERVER_UBNT_PRODUCT_IMAGE_ENGINE)
    val serverProductImageEngine: Int?,

    @ColumnInfo(name = COLUMN_SERVER_PRODUCT)
    val serverProduct: String?,

    @ColumnInfo(name = COLUMN_SERVER_WIFI_EXPERIENCE)
    val serverWifiExperience: Int?,

    @ColumnInfo(name = COLUMN_SERVER_A2A_DEVICE_TYPE)
    val serverA2ADeviceType: String?
) {
    companion object {
        /**
         * The DAO's DELETE queries spell this table name out literally, so renaming it here also
         * means editing those query strings.
         */
        const val TABLE_NAME = "speedTestMeasurement"

        const val INDEX_RESULT_ID = "index_resultId"

        const val COLUMN_ID = "id"

        const val COLUMN_RESULT_ID = "resultId"

        const val COLUMN_SPEEDTEST_TYPE = "speedtest_type"

        const val COLUMN_SPEEDTEST_ENDPOINT_TYPE = "endpoint_type"

        const val COLUMN_LATENCY = "latency"

        const val COLUMN_DOWNLOAD_BITS = "downloadBits"

        const val COLUMN_UPLOAD_BITS = "uploadBits"

        const val COLUMN_SERVER_IP = "server_ip"

        const val COLUMN_SERVER_NAME = "server_name"

        const val COLUMN_SERVER_PROVIDER = "server_provider"

        const val COLUMN_SERVER_PROVIDER_URL = "server_provider_url"

        const val COLUMN_SERVER_LOCATION_CITY = "server_location_city"

        const val COLUMN_SERVER_LOCATION_COUNTRY = "server_location_country"

        const val COLUMN_SERVER_UBNT_PRODUCT_ID = "server_product_id"

        const val COLUMN_SERVER_UBNT_PRODUCT_IMAGE_ENGINE = "server_product_image_engine"

        const val COLUMN_SERVER_PRODUCT = "server_product"

        const val COLUMN_SERVER_WIFI_EXPERIENCE = "server_wifi_experience"

        const val COLUMN_SERVER_A2A_DEVICE_TYPE = "server_a2a_device_type"
    }
}
