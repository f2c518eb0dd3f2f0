/*
 * Reads and writes the hardware reset request as a one-key JSON object. fromJson skips unknown
 * keys and throws unexpectedNull on an explicit null. After the object closes, it throws
 * missingProperty if the key never appeared, so a request is built only when hwResetBlocked holds
 * a boolean.
 */
package com.ui.wmw.api.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiV1SettingsRequest_HwResetJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiV1SettingsRequest.HwReset>() {
  private val options: JsonReader.Options = JsonReader.Options.of("hwResetBlocked")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "blocked")

  override fun toString(): String {
    return "GeneratedJsonAdapter(ApiV1SettingsRequest.HwReset)"
  }

  override fun fromJson(reader: JsonReader): ApiV1SettingsRequest.HwReset {
    reader.beginObject()
    // Starts null until the key is seen, which lets the check after endObject tell a missing key
    // apart from false.
    var blocked: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> blocked = booleanAdapter.fromJson(
            reader) ?: throw Util.unexpectedNull("blocked", "hwResetBlocked", reader).also {
          throw it
        }
      }
    }
    reader.endObject()
    if (blocked == null) {
      throw Util.missingProperty("blocked", "hwResetBlocked", reader)
    }
    return ApiV1SettingsRequest.HwReset(
        blocked = blocked
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiV1SettingsRequest.HwReset?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes exactly one key, the same one that fromJson accepts.
    writer.beginObject()
    writer.name("hwResetBlocked")
    booleanAdapter.toJson(writer, value_.blocked)
    writer.endObject()
  }
}
