/*
 * Converts between ApiV1SettingsRequest.StatisticsInterval and a JSON object whose "intStats" key
 * holds the statisticsIntervalSeconds value. For example, {"intStats": 30} reads as
 * statisticsIntervalSeconds = 30, and writing that value gives the same object back. Other keys
 * are skipped on read.
 */
package com.ui.wmw.api.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class
    ApiV1SettingsRequest_StatisticsIntervalJsonAdapter(moshi: Moshi): JsonAdapter<ApiV1SettingsRequest.StatisticsInterval>() {
  // The JSON key "intStats" differs from the property name, so the error helpers below get both
  // names to report.
  private val options: JsonReader.Options = JsonReader.Options.of("intStats")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
      emptySet(), "statisticsIntervalSeconds")

  public override fun fromJson(reader: JsonReader): ApiV1SettingsRequest.StatisticsInterval {
    var statisticsIntervalSeconds: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The Int adapter yields a non-null Int, so an explicit null is rejected here with
        // unexpectedNull rather than defaulting to zero.
        0 -> statisticsIntervalSeconds = intAdapter.fromJson(reader)
            ?:
            throw Util.unexpectedNull("statisticsIntervalSeconds", "intStats", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without "intStats" throws missingProperty, because the property has no default to
    // fall back on.
    return ApiV1SettingsRequest.StatisticsInterval(
        statisticsIntervalSeconds = statisticsIntervalSeconds ?:
            throw Util.missingProperty("statisticsIntervalSeconds", "intStats", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: ApiV1SettingsRequest.StatisticsInterval?) {
    // Null input is refused. Callers that need JSON null must use nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("intStats")
    intAdapter.toJson(writer, value_.statisticsIntervalSeconds)
    writer.endObject()
  }

  // 61 is the exact result length: 21 for the prefix, 39 for the type name and 1 for the closing
  // parenthesis.
  public override fun toString(): String = buildString(61) { append("GeneratedJsonAdapter(").append("ApiV1SettingsRequest.StatisticsInterval").append(')') }
}
