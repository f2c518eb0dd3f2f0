/*
 * Converts between ApiV1WifiScanDone and a JSON object with an optional "scan_done" integer.
 * Unlike the request adapters, it never throws for a missing or null value: both leave scanDoneId
 * null, and getStatus then returns null.
 */
package com.ui.wmw.api.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ApiV1WifiScanDoneJsonAdapter(moshi: Moshi): JsonAdapter<ApiV1WifiScanDone>() {
  private val options: JsonReader.Options = JsonReader.Options.of("scan_done")

  /**
   * The adapter is for the boxed, nullable Int, which lets JSON null pass through as null.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "scanDoneId")

  public override fun fromJson(reader: JsonReader): ApiV1WifiScanDone {
    var scanDoneId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check, so {"scan_done": null} and {} both produce scanDoneId = null.
        0 -> scanDoneId = intAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiV1WifiScanDone(
        scanDoneId = scanDoneId
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiV1WifiScanDone?) {
    // Only a null ApiV1WifiScanDone itself is refused; a null scanDoneId inside it is written
    // through the Int? adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("scan_done")
    // Whether a null scanDoneId produces "scan_done": null or drops the key depends on the
    // writer's serializeNulls setting.
    intAdapter.toJson(writer, value_.scanDoneId)
    writer.endObject()
  }

  /**
   * 39 is the exact result length: 21 for the prefix, 17 for the type name and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(").append("ApiV1WifiScanDone").append(')') }
}
