package com.ui.uidb.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Envelope for the device list. */
@JsonClass(generateAdapter = true)
internal data class ApiSnapshot(
  @Json(name = "version") val version: String?,
  @Json(name = "devices") val products: List<ApiProduct>?,
)
