/*
 * Converts settings between JSON and the data class by streaming key by key. fromJson matches each
 * key to an index in options and reads it through a typed adapter. It clears a mask bit for each
 * field with a default, and the mask then picks either a direct constructor call or a reflective
 * call into the Kotlin defaults constructor, cached in constructorRef. toJson always writes all
 * three keys in a fixed order.
 */
package com.ui.wmw.api.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiV1SettingsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiV1Settings>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name",
      "hwResetBlocked", "autoSleepTime")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isHwResetButtonBlocked")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "autoSleepTimeMillis")

  /**
   * Caches the reflective constructor lookup; volatile so a lookup made on one thread is seen by
   * others, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ApiV1Settings>? = null

  override fun toString(): String {
    return "GeneratedJsonAdapter(ApiV1Settings)"
  }

  override fun fromJson(reader: JsonReader): ApiV1Settings {
    var name: String? = null
    var isHwResetButtonBlocked: Boolean? = false
    var autoSleepTimeMillis: Long? = 0L
    reader.beginObject()
    // All bits start set; bit 1 tracks hwResetBlocked and bit 2 tracks autoSleepTime, and a bit
    // still set tells the defaults constructor to use the declared default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> name = nameAdapter.fromJson(reader)
        1 -> {
          isHwResetButtonBlocked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "isHwResetButtonBlocked", "hwResetBlocked", reader).also {
            throw it
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          autoSleepTimeMillis = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("autoSleepTimeMillis",
              "autoSleepTime", reader).also {
            throw it
          }
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // Equals -1 with bits 1 and 2 cleared, meaning both defaulted keys were read. Example: if only
    // hwResetBlocked is present, the mask is 0xfffffffd, so the reflective path runs and
    // autoSleepTimeMillis gets its default.
    if (mask0 == 0xfffffff9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ApiV1Settings(
          name = name,
          isHwResetButtonBlocked = isHwResetButtonBlocked!!,
          autoSleepTimeMillis = autoSleepTimeMillis!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ApiV1Settings> = this.constructorRef ?:
          ApiV1Settings::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter, and the placeholder false and 0L are ignored
      // wherever the mask bit is still set.
      return localConstructor.newInstance(
          name,
          isHwResetButtonBlocked,
          autoSleepTimeMillis,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ApiV1Settings?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("hwResetBlocked")
    booleanAdapter.toJson(writer, value_.isHwResetButtonBlocked)
    writer.name("autoSleepTime")
    longAdapter.toJson(writer, value_.autoSleepTimeMillis)
    writer.endObject()
  }
}
