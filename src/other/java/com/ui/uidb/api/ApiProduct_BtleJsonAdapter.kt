/*
 * Maps a JSON object with string keys "factoryDefault" and "userConfigured" to the factory and
 * user properties of ApiProduct.Btle, and maps them back. fromJson reads the keys in any order
 * into locals and builds the object only after the closing brace is consumed. toJson writes both
 * keys in that fixed order, so a round trip keeps the JSON names.
 */
package com.ui.uidb.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ApiProduct_BtleJsonAdapter(moshi: Moshi) : JsonAdapter<ApiProduct.Btle>() {
  private val options: JsonReader.Options = JsonReader.Options.of("factoryDefault", "userConfigured")
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "factory")

  override fun fromJson(reader: JsonReader): ApiProduct.Btle {
    var factoryDefault: String? = null
    var userConfigured: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes follow the order in options. If a key repeats, the later value overwrites the
      // earlier one, and a missing key leaves its local null.
      when (reader.selectName(options)) {
        0 -> factoryDefault = stringAdapter.fromJson(reader)
        1 -> userConfigured = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiProduct.Btle(factory = factoryDefault, user = userConfigured)
  }

  override fun toJson(writer: JsonWriter, value: ApiProduct.Btle?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("factoryDefault")
    stringAdapter.toJson(writer, value.factory)
    writer.name("userConfigured")
    stringAdapter.toJson(writer, value.user)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(" + "ApiProduct.Btle" + ")"
}
