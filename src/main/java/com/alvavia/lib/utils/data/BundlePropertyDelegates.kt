/*
 * Builds the Bundle property delegates in two forms for each value type. One form is an extension
 * on a fixed Bundle that wraps the receiver in a supplier. The other takes a supplier, so the
 * bundle is resolved at access time; it can then be one that is set only after the owner is
 * constructed. Every factory fixes the owner type to Any?, so the delegates work in any class.
 */
package com.alvavia.lib.utils.data

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

@Suppress("NOTHING_TO_INLINE")
inline fun Bundle.stringValue(key: String, defaultValue: String? = null): BundleStringPropertyDelegate<Any?> =
    stringValueOf({ this }, key, defaultValue)

@Suppress("NOTHING_TO_INLINE")
inline fun stringValueOf(
    noinline bundle: () -> Bundle,
    key: String,
    defaultValue: String? = null
): BundleStringPropertyDelegate<Any?> =
    BundleStringPropertyDelegate(bundle, key, defaultValue)

@Suppress("NOTHING_TO_INLINE")
inline fun Bundle.intValue(key: String, defaultValue: Int = 0): BundleIntPropertyDelegate<Any?> =
    intValueOf({ this }, key, defaultValue)

@Suppress("NOTHING_TO_INLINE")
inline fun intValueOf(noinline bundle: () -> Bundle, key: String, defaultValue: Int = 0): BundleIntPropertyDelegate<Any?> =
    BundleIntPropertyDelegate(bundle, key, defaultValue)

@Suppress("NOTHING_TO_INLINE")
inline fun Bundle.longValue(key: String, defaultValue: Long = 0): BundleLongPropertyDelegate<Any?> =
    longValueOf({ this }, key, defaultValue)

@Suppress("NOTHING_TO_INLINE")
inline fun longValueOf(noinline bundle: () -> Bundle, key: String, defaultValue: Long = 0): BundleLongPropertyDelegate<Any?> =
    BundleLongPropertyDelegate(bundle, key, defaultValue)

@Suppress("NOTHING_TO_INLINE")
inline fun Bundle.booleanValue(key: String, defaultValue: Boolean = false): BundleBooleanPropertyDelegate<Any?> =
    booleanValueOf({ this }, key, defaultValue)

@Suppress("NOTHING_TO_INLINE")
inline fun booleanValueOf(noinline bundle: () -> Bundle, key: String, defaultValue: Boolean = false): BundleBooleanPropertyDelegate<Any?> =
    BundleBooleanPropertyDelegate(bundle, key, defaultValue)

@Suppress("NOTHING_TO_INLINE")
inline fun <reified T : Parcelable> Bundle.parcelableValue(key: String): BundleParcelablePropertyDelegate<Any?, T> =
    parcelableValueOf({ this }, key)

@Suppress("NOTHING_TO_INLINE")
inline fun <reified T : Parcelable> parcelableValueOf(
    noinline bundle: () -> Bundle,
    key: String
): BundleParcelablePropertyDelegate<Any?, T> =
    BundleParcelablePropertyDelegate(bundle, key)

/**
 * TODO 注意避免序列化的数据过大！
 */
@Suppress("NOTHING_TO_INLINE")
inline fun <reified T : Serializable> Bundle.serializableValue(key: String): BundleSerializablePropertyDelegate<Any?, T> =
    serializableValueOf({ this }, key)

/**
 * TODO 注意避免序列化的数据过大！
 */
@Suppress("NOTHING_TO_INLINE")
inline fun <reified T : Serializable> serializableValueOf(
    noinline bundle: () -> Bundle,
    key: String
): BundleSerializablePropertyDelegate<Any?, T> =
    BundleSerializablePropertyDelegate(bundle, key)
