package com.alvavia.usurvey.model.db.speedtest.server

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The internet speed-test server the user picked: automatic, the ISP's, or one manual server with
 * its directory details. One row at most (id 0).
 */
@Entity(tableName = "speedtestServer")
data class SpeedtestServerDbRecord(
    val type: Type,
    val city: String? = null,
    val country: String? = null,
    val countryCode: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val provider: String? = null,
    val providerUrl: String? = null,
    val speedMbps: Int? = null,
    val url: String? = null,
    @PrimaryKey val id: Int = 0
) {
    enum class Type { AUTO, MANUAL, ISP }
}
