/*
 * Maps the JSON keys "k1", "k2" and "k3" to the modelV1, modelV2 and modelV3 properties of
 * ApiProduct.Triplet, and maps them back. It reads the keys in any order and writes them in
 * numeric order, and all three values go through the one string adapter.
 */
package com.ui.uidb.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ApiProduct_TripletJsonAdapter(moshi: Moshi) : JsonAdapter<ApiProduct.Triplet>() {
  private val options: JsonReader.Options = JsonReader.Options.of("k1", "k2", "k3")
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "modelV1")

  override fun fromJson(reader: JsonReader): ApiProduct.Triplet {
    var k1: String? = null
    var k2: String? = null
    var k3: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Option index i matches key k(i+1). For {"k3":"a","k1":"b"}, the loop sets k3 to "a" and
      // then k1 to "b", and k2 stays null.
      when (reader.selectName(options)) {
        0 -> k1 = stringAdapter.fromJson(reader)
        1 -> k2 = stringAdapter.fromJson(reader)
        2 -> k3 = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiProduct.Triplet(modelV1 = k1, modelV2 = k2, modelV3 = k3)
  }

  override fun toJson(writer: JsonWriter, value: ApiProduct.Triplet?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The keys are written under their JSON names rather than the property names, so output read
    // back through fromJson fills the same properties.
    writer.beginObject()
    writer.name("k1")
    stringAdapter.toJson(writer, value.modelV1)
    writer.name("k2")
    stringAdapter.toJson(writer, value.modelV2)
    writer.name("k3")
    stringAdapter.toJson(writer, value.modelV3)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(" + "ApiProduct.Triplet" + ")"
}
