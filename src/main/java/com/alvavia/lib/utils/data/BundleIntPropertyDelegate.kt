/*
 * Backs an Int property with one Bundle key, calling the supplier anew on each access; a key that
 * was never set reads as defaultValue.
 */
package com.alvavia.lib.utils.data

import android.os.Bundle
import kotlin.reflect.KProperty

class BundleIntPropertyDelegate<in T>(
    private val bundle: () -> Bundle,
    private val key: String,
    private val defaultValue: Int
) {
    operator fun getValue(thisRef: T, property: KProperty<*>): Int {
        return bundle().getInt(key, defaultValue)
    }

    operator fun setValue(thisRef: T, property: KProperty<*>, value: Int) {
        bundle().putInt(key, value)
    }
}
