/*
 * Models a scan reply whose "scan_result" key holds a list of per-network entries. Each entry maps
 * short JSON keys such as "ch", "rssi" or "akm" to Kotlin properties. Both the list and every
 * field are nullable, so partial entries still parse.
 */
package com.ui.wmw.api.v1

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiV1WifiScanResult(
    @Json(name = "scan_result") val results: List<Result>?,
) {
    /**
     * Every field is a nullable String. Absent keys or JSON null leave a field null, and Moshi
     * reads JSON numbers as their text, so "rssi": -60 becomes "-60" and callers must parse
     * numbers themselves.
     */
    @JsonClass(generateAdapter = true)
    data class Result(
        @Json(name = "ssid") val ssid: String?,
        @Json(name = "bssid") val bssid: String?,

        @Json(name = "freq") val frequency: String?,

        @Json(name = "ch") val channel: String?,

        @Json(name = "ch_s0") val channelCenter: String?,

        @Json(name = "ch_s1") val channelCeter2: String?,

        @Json(name = "sbw") val supportedBandwidth: String?,

        @Json(name = "bw") val bandwidth: String?,

        @Json(name = "nss") val spatialStreams: String?,
        @Json(name = "rssi") val rssi: String?,
        @Json(name = "mcs") val mcs: String?,
        @Json(name = "tpc") val transmitPower: String?,

        @Json(name = "rtt") val wifiRTTSupported: String?,

        @Json(name = "ch_util") val channelUtilization: String?,

        @Json(name = "sta_cnt") val stationCount: String?,

        @Json(name = "std") val ieeeMode: String?,

        @Json(name = "akm") val encryption: String?,
        @Json(name = "cipher") val encryptionCipher: String?,

        @Json(name = "sdr") val supportedDataRates: String?,
        @Json(name = "cap") val capabilities: String?,
        @Json(name = "ubnt_flags") val ubntFlags: String?,
    )
}
