/*
 * Converts between ApiV1SettingsRequest.WifiPriorityChannel and a JSON object whose singular
 * "channel" key holds a list of integers. For example, {"channel": [1, 6, 11]} reads as channels =
 * [1, 6, 11]. Writing emits the list under the same key, and unknown keys are skipped on read.
 */
package com.ui.wmw.api.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ApiV1SettingsRequest_WifiPriorityChannelJsonAdapter(moshi: Moshi):
        JsonAdapter<ApiV1SettingsRequest.WifiPriorityChannel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("channel")

  /**
   * The element type is the boxed Integer (javaObjectType), because a parameterized List type
   * needs an object type argument.
   */
  private val listAdapter: JsonAdapter<List<Int>> =
      moshi.adapter<List<Int>>(Types.newParameterizedType(List::class.java,
          Int::class.javaObjectType), emptySet(), "channels")

  public override fun fromJson(reader: JsonReader): ApiV1SettingsRequest.WifiPriorityChannel {
    var channels: List<Int>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null list fails here. An empty array [] is accepted and gives an empty list.
        0 -> channels = listAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("channels", "channel", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Without a "channel" key, missingProperty is thrown naming both the property "channels" and
    // the JSON key "channel".
    return ApiV1SettingsRequest.WifiPriorityChannel(
        channels = channels ?: throw Util.missingProperty("channels", "channel", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiV1SettingsRequest.WifiPriorityChannel?) {
    // Null input is refused. Callers that need JSON null must use nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channel")
    listAdapter.toJson(writer, value_.channels)
    writer.endObject()
  }

  /**
   * 62 is the exact result length: 21 for the prefix, 40 for the type name and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(62) { append("GeneratedJsonAdapter(").append("ApiV1SettingsRequest.WifiPriorityChannel").append(')') }
}
