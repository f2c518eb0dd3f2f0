/*
 * Gson model of a speed test report: public IP, ISP name and the list of tests. Some field names
 * differ from their JSON keys: method is sent as type, name as test_server_name and url as
 * endpoint.
 */
package com.alvavia.usurvey.model.unifi.model

import com.google.gson.annotations.SerializedName

data class ApiUnifiSpeedtestReport(
        @SerializedName("public_ip") val publicIp: String?,
        @SerializedName("isp_name") val ispName: String?,
        @SerializedName("speed_tests") val speedtests: List<Speedtest>
) {
    data class Speedtest(
            @SerializedName("type") val method: String,
            @SerializedName("test_server_name") val name: String?,
            @SerializedName("endpoint") val url: String?,
            @SerializedName("download_speed_bytes") val downBytesPerSecond: Long?,
            @SerializedName("upload_speed_bytes") val upBytesPerSecond: Long?
    )
}
