/*
 * Converts ApiProduct.Names to and from a JSON object with "name" and "abbrev" string keys. It
 * reads the values into locals and builds the object at the end.
 */
package com.ui.uidb.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ApiProduct_NamesJsonAdapter(moshi: Moshi) : JsonAdapter<ApiProduct.Names>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "abbrev")
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

  override fun fromJson(reader: JsonReader): ApiProduct.Names {
    var name: String? = null
    var abbrev: String? = null
    // beginObject fails when the next token is not an object, and that includes a JSON null.
    // Reading a null here needs this adapter wrapped with nullSafe().
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader)
        1 -> abbrev = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consuming the closing brace leaves the reader just past this object, so an enclosing array
    // or object can go on reading.
    reader.endObject()
    return ApiProduct.Names(name = name, abbrev = abbrev)
  }

  override fun toJson(writer: JsonWriter, value: ApiProduct.Names?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("abbrev")
    stringAdapter.toJson(writer, value.abbrev)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(" + "ApiProduct.Names" + ")"
}
