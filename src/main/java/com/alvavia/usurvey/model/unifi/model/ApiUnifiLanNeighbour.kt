/*
 * Gson model of one LAN neighbour as listed by a controller. SerializedName maps the snake_case
 * keys, such as link_download_rate_kbps, onto camel-case fields. Every field is nullable because
 * an absent key stays null. Link rates are in kbps.
 */
package com.alvavia.usurvey.model.unifi.model

import com.google.gson.annotations.SerializedName

data class ApiUnifiLanNeighbour(
        @SerializedName("ip") val ip: String?,
        @SerializedName("mac") val mac: String?,
        @SerializedName("hostname") val hostName: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("model") val model: String?,
        @SerializedName("link_download_rate_kbps") val rateDownloadKbps: Int?,
        @SerializedName("link_upload_rate_kbps") val rateUploadKbps: Int?,
        @SerializedName("experience") val wifiExperience: Int?,
        @SerializedName("icon_engine_id") val iconEngine: Int?,
        @SerializedName("icon_device_id") val iconDevice: Int?,
        @SerializedName("radio_protocol") val radioProtocol: String?,
        @SerializedName("signal") val signal: Int?
)
