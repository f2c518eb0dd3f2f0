/*
 * Converts between ApiV1SettingsRequest.Name and a JSON object holding one "name" string, using a
 * String adapter taken from the Moshi instance it is built with. Reading walks every key in the
 * object, keeps only "name" and skips the rest. Writing emits exactly that one key.
 */
package com.ui.wmw.api.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiV1SettingsRequest_NameJsonAdapter(moshi: Moshi):
        JsonAdapter<ApiV1SettingsRequest.Name>() {
  /**
   * selectName returns 0 for "name" and -1 for any other key, so each key added here needs a
   * matching branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "name")

  public override fun fromJson(reader: JsonReader): ApiV1SettingsRequest.Name {
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once. A repeated key overwrites the earlier value, so the
        // last one wins.
        0 -> name = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("name", "name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If no "name" key appeared, missingProperty is thrown, so an empty object {} fails.
    return ApiV1SettingsRequest.Name(
        name = name ?:
            throw Util.missingProperty("name", "name", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiV1SettingsRequest.Name?) {
    // Null is refused here. Wrapping the adapter with nullSafe() writes JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  /**
   * 47 is the exact length of the result: 21 for the prefix, 25 for the type name and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ApiV1SettingsRequest.Name").append(')') }
}
