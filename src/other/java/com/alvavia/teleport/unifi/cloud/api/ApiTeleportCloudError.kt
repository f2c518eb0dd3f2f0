/*
 * Models an error response body: an optional list of entries, each with a nullable message, plus
 * nullable reason and exception strings.
 */
package com.alvavia.teleport.unifi.cloud.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiTeleportCloudError(
        @Json(name = "errors")
        val errors: List<Error>?,
        @Json(name = "reason")
        val reason: String?,
        @Json(name = "exception")
        val exception: String?
) {
    @JsonClass(generateAdapter = true)
    data class Error(
            @Json(name = "message")
            val message: String?
    )
}
