/*
 * Provides property delegates that read typed values from a Fragment's arguments bundle, creating
 * that bundle on demand. Each argument helper hands its delegate a bundle supplier rather than a
 * bundle, so the lookup happens when the property is accessed. The supplier goes through
 * argumentsOrCreate, so reading or writing a delegated property on a fragment with no arguments
 * attaches a fresh, empty bundle instead of failing.
 */
package com.alvavia.lib.utils.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.alvavia.lib.utils.data.BundleBooleanPropertyDelegate
import com.alvavia.lib.utils.data.BundleIntPropertyDelegate
import com.alvavia.lib.utils.data.BundleLongPropertyDelegate
import com.alvavia.lib.utils.data.BundleParcelablePropertyDelegate
import com.alvavia.lib.utils.data.BundleSerializablePropertyDelegate
import com.alvavia.lib.utils.data.BundleStringPropertyDelegate
import java.io.Serializable

/**
 * The builder only runs when no bundle exists yet; if arguments are already set they are returned
 * unchanged and the builder is ignored.
 */
fun Fragment.argumentsOrCreate(builder: Bundle.() -> Unit = {}): Bundle {
  if (arguments == null) {
    val data = Bundle()
    builder.invoke(data)
    this.arguments = data
  }
  // The assertion holds because arguments was either non-null already or was just assigned above.
  return arguments!!
}

/**
 * Returning a function delays the lookup, so a delegate sees arguments replaced later, for example
 * by withArguments.
 */
fun Fragment.lazyBundle(): () -> Bundle = { argumentsOrCreate() }

/**
 * The message is the fragment's toString followed by ".arguments = null".
 */
fun Fragment.missingArgumentsException(): Nothing {
  throw IllegalStateException(toString() + ".arguments = null")
}

fun Fragment.stringArgument(key: String, defaultValue: String? = null) =
  BundleStringPropertyDelegate<Fragment>(lazyBundle(), key, defaultValue)

fun Fragment.intArgument(key: String, defaultValue: Int = 0) =
  BundleIntPropertyDelegate<Fragment>(lazyBundle(), key, defaultValue)

fun Fragment.longArgument(key: String, defaultValue: Long = 0) =
  BundleLongPropertyDelegate<Fragment>(lazyBundle(), key, defaultValue)

fun Fragment.booleanArgument(key: String, defaultValue: Boolean = false) =
  BundleBooleanPropertyDelegate<Fragment>(lazyBundle(), key, defaultValue)

fun <V : Parcelable> Fragment.parcelableArgument(key: String) =
  BundleParcelablePropertyDelegate<Fragment, V>(lazyBundle(), key)

fun <V : Serializable> Fragment.serializableArgument(key: String) =
  BundleSerializablePropertyDelegate<Fragment, V>(lazyBundle(), key)
