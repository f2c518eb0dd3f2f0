/*
 * Reads and writes ApiProduct.Line as a flat JSON object whose "id" and "name" keys match the
 * property names. Both fields pass through the one shared string adapter, and the Line is
 * constructed only after the whole JSON object has been read.
 */
package com.ui.uidb.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ApiProduct_LineJsonAdapter(moshi: Moshi) : JsonAdapter<ApiProduct.Line>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  override fun fromJson(reader: JsonReader): ApiProduct.Line {
    var id: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> name = stringAdapter.fromJson(reader)
        -1 -> {
          // For an unknown name, selectName returns -1 without consuming it. Both skipName and
          // then skipValue are needed to move past the pair, including any nested value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiProduct.Line(id = id, name = name)
  }

  override fun toJson(writer: JsonWriter, value: ApiProduct.Line?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(" + "ApiProduct.Line" + ")"
}
