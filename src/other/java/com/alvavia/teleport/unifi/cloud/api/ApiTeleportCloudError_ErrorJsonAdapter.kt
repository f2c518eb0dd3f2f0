/*
 * Converts ApiTeleportCloudError.Error to and from a JSON object with a single message key,
 * leaving the string itself to Moshi's String adapter. It is the element adapter Moshi finds for
 * the errors list.
 */
package com.alvavia.teleport.unifi.cloud.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ApiTeleportCloudError_ErrorJsonAdapter(moshi: Moshi) :
        JsonAdapter<ApiTeleportCloudError.Error>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("message")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "message"
    )

    override fun fromJson(reader: JsonReader): ApiTeleportCloudError.Error {
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped, a missing message stays null, and a repeated one keeps the
            // last value.
            when (reader.selectName(options)) {
                0 -> {
                    message = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiTeleportCloudError.Error(
            message
        )
    }

    /**
     * Throws instead of writing null, so callers must wrap this adapter with nullSafe() to
     * serialize a nullable Error.
     */
    override fun toJson(writer: JsonWriter, value_: ApiTeleportCloudError.Error?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    /**
     * Capacity 49 matches the result: 21 prefix characters, 27 for the class name and one
     * parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("ApiTeleportCloudError.Error").append(')')
    }
}
