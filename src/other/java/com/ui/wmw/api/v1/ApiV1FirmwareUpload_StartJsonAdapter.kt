/*
 * Serializes the firmware upload start request as a single-key object, reading size into fileSize.
 * Unknown keys are skipped, and fromJson throws when size is null or absent, so every Start it
 * returns carries a file size.
 */
package com.ui.wmw.api.v1

import moshi.JsonAdapter
import moshi.JsonReader
import moshi.JsonWriter
import moshi.Moshi
import moshiutil.Util

class ApiV1FirmwareUpload_StartJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiV1FirmwareUpload.Start>() {
  private val options: JsonReader.Options = JsonReader.Options.of("size")

  /**
   * Reads size as a Long, so values above Int.MAX_VALUE are kept.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "fileSize")

  override fun toString(): String {
    return "GeneratedJsonAdapter(ApiV1FirmwareUpload.Start)"
  }

  override fun fromJson(reader: JsonReader): ApiV1FirmwareUpload.Start {
    reader.beginObject()
    var fileSize: Long? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> fileSize = longAdapter.fromJson(
            reader) ?: throw Util.unexpectedNull("fileSize", "size", reader).also {
          throw it
        }
      }
    }
    reader.endObject()
    // Runs after endObject, so a size key appearing anywhere in the object counts.
    if (fileSize == null) {
      throw Util.missingProperty("fileSize", "size", reader)
    }
    return ApiV1FirmwareUpload.Start(
        fileSize = fileSize
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiV1FirmwareUpload.Start?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("size")
    longAdapter.toJson(writer, value_.fileSize)
    writer.endObject()
  }
}
