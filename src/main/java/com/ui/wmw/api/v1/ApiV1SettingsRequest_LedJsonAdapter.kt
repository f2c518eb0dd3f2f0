/*
 * Converts the LED request to and from a JSON object whose only key is ledEnabled, mapped to
 * enabled. Unknown keys are skipped while reading, and a null value or a missing key makes
 * fromJson throw instead of building a request.
 */
package com.ui.wmw.api.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiV1SettingsRequest_LedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiV1SettingsRequest.Led>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ledEnabled")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "enabled")

  override fun toString(): String {
    return "GeneratedJsonAdapter(ApiV1SettingsRequest.Led)"
  }

  override fun fromJson(reader: JsonReader): ApiV1SettingsRequest.Led {
    reader.beginObject()
    // Starts null rather than false, so an absent ledEnabled fails the check after the loop.
    var enabled: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // Repeated ledEnabled keys overwrite each other, so the last value read wins.
        0 -> enabled = booleanAdapter.fromJson(
            reader) ?: throw Util.unexpectedNull("enabled", "ledEnabled", reader).also {
          throw it
        }
      }
    }
    reader.endObject()
    if (enabled == null) {
      throw Util.missingProperty("enabled", "ledEnabled", reader)
    }
    return ApiV1SettingsRequest.Led(
        enabled = enabled
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiV1SettingsRequest.Led?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ledEnabled")
    booleanAdapter.toJson(writer, value_.enabled)
    writer.endObject()
  }
}
