/*
 * Defines one request body per settings change. Each is a single-field object serialized under its
 * own JSON key, so a caller sends one setting at a time by choosing the matching subclass.
 */
package com.ui.wmw.api.v1

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed class ApiV1SettingsRequest {
  @JsonClass(generateAdapter = true)
  data class Name(
    @Json(name = "name")
    val name: String,
  ) : ApiV1SettingsRequest()

  @JsonClass(generateAdapter = true)
  data class HwReset(
    @Json(name = "hwResetBlocked")
    val blocked: Boolean,
  ) : ApiV1SettingsRequest()

  @JsonClass(generateAdapter = true)
  data class Led(
    @Json(name = "ledEnabled")
    val enabled: Boolean,
  ) : ApiV1SettingsRequest()

  /**
   * Serialized under the single key "channel" even though it holds a list.
   */
  @JsonClass(generateAdapter = true)
  data class WifiPriorityChannel(
    @Json(name = "channel")
    val channels: List<Int>,
  ) : ApiV1SettingsRequest()

  @JsonClass(generateAdapter = true)
  data class StatisticsInterval(
    @Json(name = "intStats")
    val statisticsIntervalSeconds: Int,
  ) : ApiV1SettingsRequest()
}
