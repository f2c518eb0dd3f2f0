/*
 * Holds settings parsed from JSON under renamed keys; the reset flag defaults to false and sleep
 * time to zero.
 */
package com.ui.wmw.api.v1

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiV1Settings(
  @Json(name = "name")
  val name: String?,
  @Json(name = "hwResetBlocked")
  val isHwResetButtonBlocked: Boolean = false,
  @Json(name = "autoSleepTime")
  val autoSleepTimeMillis: Long = 0,
)
