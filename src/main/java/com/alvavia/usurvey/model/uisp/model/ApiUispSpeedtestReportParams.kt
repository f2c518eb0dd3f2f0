/*
 * Carries a speed-test report that Gson writes as JSON. It holds the provider name, public IP, two
 * pairs of Long byte figures, a test type string, a server name and an endpoint value. Every field
 * is nullable, and Gson's default settings leave null fields out of the written JSON. The nested
 * enum supplies the strings meant for the type field.
 */
package com.alvavia.usurvey.model.uisp.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "endpoint" is written from the property named mac, so renaming either side changes
 * the payload.
 */
class ApiUispSpeedtestReportParams(
    @SerializedName("ispName")
    private val ispName: String?,
    @SerializedName("publicIp")
    private val publicIp: String?,
    @SerializedName("downloadRateBytes")
    private val downloadRateBytes: Long?,
    @SerializedName("uploadRateBytes")
    private val uploadRateBytes: Long?,
    @SerializedName("type")
    private val type: String?,
    @SerializedName("serverName")
    private val serverName: String?,
    @SerializedName("downloadSpeedBytes")
    private val downloadSpeedBytes: Long?,
    @SerializedName("uploadSpeedBytes")
    private val uploadSpeedBytes: Long?,
    @SerializedName("endpoint")
    private val mac: String?
) {
    /**
     * Each apiId equals its constant's name. Passing apiId rather than name keeps the JSON string
     * fixed if a constant is renamed.
     */
    enum class SpeedtestType(val apiId: String) {
        INTERNET("INTERNET"),
        LOCAL_DEVICE("LOCAL_DEVICE")
    }

    /**
     * Compares all nine fields in order. A null field equals only a null field at the same
     * position.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiUispSpeedtestReportParams) return false
        if (ispName != other.ispName) return false
        if (publicIp != other.publicIp) return false
        if (downloadRateBytes != other.downloadRateBytes) return false
        if (uploadRateBytes != other.uploadRateBytes) return false
        if (type != other.type) return false
        if (serverName != other.serverName) return false
        if (downloadSpeedBytes != other.downloadSpeedBytes) return false
        if (uploadSpeedBytes != other.uploadSpeedBytes) return false
        if (mac != other.mac) return false
        return true
    }

    /**
     * Nullable Longs hash as their value's hash, and nulls hash as 0, so a report with every field
     * null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = ispName?.hashCode() ?: 0
        result = 31 * result + (publicIp?.hashCode() ?: 0)
        result = 31 * result + (downloadRateBytes?.hashCode() ?: 0)
        result = 31 * result + (uploadRateBytes?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (serverName?.hashCode() ?: 0)
        result = 31 * result + (downloadSpeedBytes?.hashCode() ?: 0)
        result = 31 * result + (uploadSpeedBytes?.hashCode() ?: 0)
        result = 31 * result + (mac?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ApiUispSpeedtestReportParams(" +
                "ispName=$ispName, " +
                "publicIp=$publicIp, " +
                "downloadRateBytes=$downloadRateBytes, " +
                "uploadRateBytes=$uploadRateBytes, " +
                "type=$type, " +
                "serverName=$serverName, " +
                "downloadSpeedBytes=$downloadSpeedBytes, " +
                "uploadSpeedBytes=$uploadSpeedBytes, " +
                "mac=$mac)"
    }
}
