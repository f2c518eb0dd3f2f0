/*
 * Payload holding only a secret; as a plain class, it lacks data-class equality and copy.
 */
package com.alvavia.teleport.unifi.cloud.api

import model.ApiTeleportCloudBase
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiTeleportCloudRequestPayloadIce(
        @Json(name = "secret")
        val secret: String
) : ApiTeleportCloudBase()
