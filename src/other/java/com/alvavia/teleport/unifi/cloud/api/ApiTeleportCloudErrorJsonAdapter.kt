/*
 * Converts ApiTeleportCloudError to and from JSON with Moshi. fromJson walks the object key by
 * key, hands each known key to a delegate adapter and skips the rest, then builds the error from
 * whatever it found. toJson writes the three keys in a fixed order. The errors list is read
 * through a parameterized List adapter, which Moshi fills with the adapter for
 * ApiTeleportCloudError.Error.
 */
package com.alvavia.teleport.unifi.cloud.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ApiTeleportCloudErrorJsonAdapter(moshi: Moshi) : JsonAdapter<ApiTeleportCloudError>() {

    /**
     * The position of each name here is what selectName returns, so this order must match the 0, 1
     * and 2 branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("errors", "reason", "exception")

    private val nullableListOfNullableErrorAdapter:
            JsonAdapter<List<ApiTeleportCloudError.Error>?> = moshi.adapter(
                Types.newParameterizedType(
                    List::class.java,
                    ApiTeleportCloudError.Error::class.java
                ), emptySet(), "errors"
            )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "reason"
    )

    override fun fromJson(reader: JsonReader): ApiTeleportCloudError {
        var errors: List<ApiTeleportCloudError.Error>? = null
        var reason: String? = null
        var exception: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value, and a key never seen leaves
            // its field null, since every property is nullable.
            when (reader.selectName(options)) {
                0 -> {
                    errors = nullableListOfNullableErrorAdapter.fromJson(reader)
                }
                1 -> {
                    reason = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    exception = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiTeleportCloudError(
            errors,
            reason,
            exception
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiTeleportCloudError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errors")
        nullableListOfNullableErrorAdapter.toJson(writer, value_.errors)
        writer.name("reason")
        nullableStringAdapter.toJson(writer, value_.reason)
        writer.name("exception")
        nullableStringAdapter.toJson(writer, value_.exception)
        writer.endObject()
    }

    /**
     * Capacity 43 is the exact length of the result: 21 prefix characters, 21 for the class name
     * and one closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ApiTeleportCloudError").append(')')
    }
}
