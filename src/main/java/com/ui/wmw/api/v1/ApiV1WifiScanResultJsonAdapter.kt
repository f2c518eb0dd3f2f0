/*
 * Converts between ApiV1WifiScanResult and a JSON object whose optional "scan_result" key holds an
 * array of Result entries. Each element is handled by the adapter Moshi supplies for
 * ApiV1WifiScanResult.Result. Other keys are skipped when reading.
 */
package com.ui.wmw.api.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class ApiV1WifiScanResultJsonAdapter(moshi: Moshi): JsonAdapter<ApiV1WifiScanResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("scan_result")

  /**
   * Types.newParameterizedType builds List<Result> at runtime, so Moshi can find the element
   * adapter. The list itself may be null.
   */
  private val listAdapter: JsonAdapter<List<ApiV1WifiScanResult.Result>?> =
      moshi.adapter<List<ApiV1WifiScanResult.Result>?>(Types.newParameterizedType(List::class.java,
      ApiV1WifiScanResult.Result::class.java), emptySet(), "results")

  public override fun fromJson(reader: JsonReader): ApiV1WifiScanResult {
    var results: List<ApiV1WifiScanResult.Result>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A missing key or null both leave results null, while [] gives an empty list. Errors
        // inside an element come from the Result adapter.
        0 -> results = listAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiV1WifiScanResult(
        results = results
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiV1WifiScanResult?) {
    // Only a null wrapper is refused. A null results list is handed to the list adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("scan_result")
    listAdapter.toJson(writer, value_.results)
    writer.endObject()
  }

  /**
   * 41 is the exact result length: 21 for the prefix, 19 for the type name and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(").append("ApiV1WifiScanResult").append(')') }
}
