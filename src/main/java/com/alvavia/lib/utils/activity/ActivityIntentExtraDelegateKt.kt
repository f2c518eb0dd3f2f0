/*
 * Extension functions that let an Activity declare properties backed by its intent extras. The
 * deprecated helpers build reflection-based delegates. The typed helpers share a supplier of the
 * extras Bundle and pass it with the key and a default to a Bundle delegate for their type. The
 * Bundle is fetched when the property is read, not when the delegate is created.
 */
package com.alvavia.lib.utils.activity

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import com.alvavia.lib.utils.data.BundleBooleanPropertyDelegate
import com.alvavia.lib.utils.data.BundleIntPropertyDelegate
import com.alvavia.lib.utils.data.BundleLongPropertyDelegate
import com.alvavia.lib.utils.data.BundleParcelablePropertyDelegate
import com.alvavia.lib.utils.data.BundleSerializablePropertyDelegate
import com.alvavia.lib.utils.data.BundleStringPropertyDelegate
import java.io.Serializable

@Deprecated("Replaced by typed delegates")
inline fun <reified T : Any> Activity.intentExtra(key: String, defaultValue: T? = null) =
		IntentExtraDelegate(this, key, T::class, defaultValue)

@Deprecated("Replaced by typed delegates")
inline fun <reified T : Any> Activity.requiredIntentExtra(key: String, defaultValue: T? = null) =
        NonNullIntentExtraDelegate(this, key, T::class, defaultValue)

@Deprecated("Replaced by typed delegates")
fun <T : Parcelable> Activity.parcelableIntentExtra(key: String) =
        ParcelableIntentExtraDelegate<T>(this, key)

/**
 * Returns a lambda rather than a Bundle, so each property access reads the intent's current
 * extras; when there are none, a fresh empty Bundle makes the delegates fall back to their
 * defaults.
 */
private fun Activity.intentExtrasBundle(): () -> Bundle = { intent.extras ?: Bundle() }


fun Activity.stringExtra(key: String, defaultValue: String? = null) =
        BundleStringPropertyDelegate<Any?>(intentExtrasBundle(), key, defaultValue)

/**
 * Primitive extras need a non-null default, so a missing key reads as 0 unless another default is
 * given.
 */
fun Activity.intExtra(key: String, defaultValue: Int = 0) =
        BundleIntPropertyDelegate<Any?>(intentExtrasBundle(), key, defaultValue)

fun Activity.longExtra(key: String, defaultValue: Long = 0) =
		BundleLongPropertyDelegate<Any?>(intentExtrasBundle(), key, defaultValue)

fun Activity.booleanExtra(key: String, defaultValue: Boolean = false) =
		BundleBooleanPropertyDelegate<Any?>(intentExtrasBundle(), key, defaultValue)

/**
 * Parcelable and Serializable extras take no default argument.
 */
fun <T : Parcelable> Activity.parcelableExtra(key: String) =
		BundleParcelablePropertyDelegate<Activity, T>(intentExtrasBundle(), key)

fun <T : Serializable> Activity.serializableExtra(key: String) =
		BundleSerializablePropertyDelegate<Activity, T>(intentExtrasBundle(), key)
