/*
 * Converts ApiSnapshot to and from a JSON object holding a "version" string and a "devices" list,
 * and the list is stored in the products property. The list goes through a Moshi List<ApiProduct>
 * adapter, which passes each element to whatever adapter Moshi resolves for ApiProduct.
 */
package com.ui.uidb.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ApiSnapshotJsonAdapter(moshi: Moshi) : JsonAdapter<ApiSnapshot>() {
  private val options: JsonReader.Options = JsonReader.Options.of("version", "devices")
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "version")
  /**
   * Types.newParameterizedType keeps the ApiProduct element type, which a plain List class
   * reference would lose to erasure.
   */
  private val productsAdapter: JsonAdapter<List<ApiProduct>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ApiProduct::class.java), emptySet(), "products")

  override fun fromJson(reader: JsonReader): ApiSnapshot {
    var version: String? = null
    var products: List<ApiProduct>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> version = stringAdapter.fromJson(reader)
        1 -> products = productsAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Either field is null when its key is absent, and an absent "devices" gives a null list
    // rather than an empty one.
    return ApiSnapshot(version = version, products = products)
  }

  override fun toJson(writer: JsonWriter, value: ApiSnapshot?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("version")
    stringAdapter.toJson(writer, value.version)
    writer.name("devices")
    productsAdapter.toJson(writer, value.products)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(" + "ApiSnapshot" + ")"
}
