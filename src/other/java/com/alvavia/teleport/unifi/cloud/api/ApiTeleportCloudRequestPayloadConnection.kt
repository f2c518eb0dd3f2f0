/*
 * Payload for a connection request: it carries a client name, the client's
 * ApiTeleportCloudClientInfo and a secret, all required and non-null.
 */
package com.alvavia.teleport.unifi.cloud.api

import model.ApiTeleportCloudBase
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiTeleportCloudRequestPayloadConnection(
        @Json(name = "client_name")
        val clientName: String,
        @Json(name = "client_info")
        val clientInfo: ApiTeleportCloudClientInfo,
        @Json(name = "secret")
        val secret: String
) : ApiTeleportCloudBase()
