package com.ui.uidb.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Envelope for a single device. */
@JsonClass(generateAdapter = true)
internal data class ApiSnapshotSingle(
  @Json(name = "version") val version: String?,
  @Json(name = "device") val product: ApiProduct?,
)
