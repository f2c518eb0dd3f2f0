/*
 * Maps a firmware chunk request to and from JSON with the keys status, offset and size. fromJson
 * walks the object once, storing each recognised value and skipping the rest. Only after endObject
 * does it confirm that all three were present, and then it builds the request. toJson writes the
 * same three keys in the order of options.
 */
package com.ui.wmw.api.v1

import moshi.JsonAdapter
import moshi.JsonReader
import moshi.JsonWriter
import moshi.Moshi
import moshiutil.Util

class ApiV1FirmwareUpload_ChunkRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiV1FirmwareUpload.ChunkRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "offset", "size")

  private val stateIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "stateId")

  /**
   * One Int adapter is shared by both chunkOffset and chunkSize.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "chunkOffset")

  override fun toString(): String {
    return "GeneratedJsonAdapter(ApiV1FirmwareUpload.ChunkRequest)"
  }

  override fun fromJson(reader: JsonReader): ApiV1FirmwareUpload.ChunkRequest {
    reader.beginObject()
    var stateId: String? = null
    var chunkOffset: Int? = null
    var chunkSize: Int? = null
    while (reader.hasNext()) {
      // Indexes follow options: 0 is status, 1 is offset and 2 is size, while -1 means the key is
      // not among them.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> stateId = stateIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stateId",
            "status", reader).also {
          throw it
        }
        // A JSON null here throws at once, before the missing-key checks are reached.
        1 -> chunkOffset = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chunkOffset",
            "offset", reader).also {
          throw it
        }
        2 -> chunkSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chunkSize", "size",
            reader).also {
          throw it
        }
      }
    }
    reader.endObject()
    // Checks run in declaration order, so a body that has status but lacks both offset and size
    // reports offset.
    if (stateId == null) {
      throw Util.missingProperty("stateId", "status", reader)
    }
    if (chunkOffset == null) {
      throw Util.missingProperty("chunkOffset", "offset", reader)
    }
    if (chunkSize == null) {
      throw Util.missingProperty("chunkSize", "size", reader)
    }
    return ApiV1FirmwareUpload.ChunkRequest(
        stateId = stateId,
        chunkOffset = chunkOffset,
        chunkSize = chunkSize
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiV1FirmwareUpload.ChunkRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stateIdAdapter.toJson(writer, value_.stateId)
    writer.name("offset")
    intAdapter.toJson(writer, value_.chunkOffset)
    writer.name("size")
    intAdapter.toJson(writer, value_.chunkSize)
    writer.endObject()
  }
}
