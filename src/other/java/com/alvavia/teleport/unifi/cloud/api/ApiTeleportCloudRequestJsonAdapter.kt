/*
 * Converts ApiTeleportCloudRequest to and from JSON, reading token and payload by key and skipping
 * other keys. Because both properties are non-null, fromJson rejects a null or absent value with a
 * Moshi exception. The payload goes through the adapter the Moshi instance supplies for the
 * declared type ApiTeleportCloudBase, so how a subtype is written depends on that adapter.
 */
package com.alvavia.teleport.unifi.cloud.api

import model.ApiTeleportCloudBase
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiTeleportCloudRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApiTeleportCloudRequest>() {

    private val options: JsonReader.Options =
            JsonReader.Options.of("token", "payload")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java, emptySet(), "token"
    )

    private val payloadAdapter: JsonAdapter<ApiTeleportCloudBase> = moshi.adapter(
            ApiTeleportCloudBase::class.java, emptySet(), "payload"
    )

    override fun fromJson(reader: JsonReader): ApiTeleportCloudRequest {
        var token: String? = null
        var payload: ApiTeleportCloudBase? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws unexpectedNull here, as soon as the value is
                    // read, rather than waiting for the check after endObject.
                    token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                }
                1 -> {
                    payload = payloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload", "payload", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This runs only after the whole object is read. A key that never appeared throws
        // missingProperty; for example, an object that has only token fails on payload.
        return ApiTeleportCloudRequest(
                token ?: throw Util.missingProperty("token", "token", reader),
                payload ?: throw Util.missingProperty("payload", "payload", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiTeleportCloudRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("payload")
        payloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }

    /**
     * Capacity 45 is the exact length: 21 prefix characters, 23 for the class name and one
     * parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ApiTeleportCloudRequest").append(')')
    }
}
