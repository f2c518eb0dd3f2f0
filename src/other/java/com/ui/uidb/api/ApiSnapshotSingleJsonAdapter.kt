/*
 * Reads and writes ApiSnapshotSingle, a JSON object with a "version" string and one nested
 * "device" object that is stored in product. The nested object is parsed by the adapter Moshi
 * resolves for ApiProduct. That adapter is obtained once when this adapter is constructed and
 * reused on every call.
 */
package com.ui.uidb.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ApiSnapshotSingleJsonAdapter(moshi: Moshi) : JsonAdapter<ApiSnapshotSingle>() {
  private val options: JsonReader.Options = JsonReader.Options.of("version", "device")
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "version")
  private val productAdapter: JsonAdapter<ApiProduct?> = moshi.adapter(ApiProduct::class.java, emptySet(), "product")

  override fun fromJson(reader: JsonReader): ApiSnapshotSingle {
    var version: String? = null
    var product: ApiProduct? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> version = stringAdapter.fromJson(reader)
        // An unknown key goes to the -1 branch and is skipped whole. For example,
        // {"device":{},"extra":[1,2]} still yields a product, with version null.
        1 -> product = productAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiSnapshotSingle(version = version, product = product)
  }

  override fun toJson(writer: JsonWriter, value: ApiSnapshotSingle?) {
    // A null snapshot throws instead of being written as JSON null. Writing a null requires
    // wrapping this adapter in nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("version")
    stringAdapter.toJson(writer, value.version)
    writer.name("device")
    productAdapter.toJson(writer, value.product)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(" + "ApiSnapshotSingle" + ")"
}
