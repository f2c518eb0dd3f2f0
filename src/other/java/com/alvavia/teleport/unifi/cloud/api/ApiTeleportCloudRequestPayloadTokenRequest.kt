/*
 * Payload for a token request: it carries a client id, a client name and a secret, each required
 * and non-null in JSON.
 */
package com.alvavia.teleport.unifi.cloud.api

import model.ApiTeleportCloudBase
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiTeleportCloudRequestPayloadTokenRequest(
        @Json(name = "client_id")
        val clientId: String,
        @Json(name = "client_name")
        val clientName: String,
        @Json(name = "secret")
        val secret: String
) : ApiTeleportCloudBase()
