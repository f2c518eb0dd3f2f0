/*
 * Wraps a token and a payload of any ApiTeleportCloudBase subtype into the request envelope; both
 * are required and non-null.
 */
package com.alvavia.teleport.unifi.cloud.api

import model.ApiTeleportCloudBase
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiTeleportCloudRequest(
        @Json(name = "token")
        val token: String,
        @Json(name = "payload")
        val payload: ApiTeleportCloudBase
)
