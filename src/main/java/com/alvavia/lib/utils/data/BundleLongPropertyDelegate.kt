/*
 * Backs a Long property with one Bundle key; each get and set calls the supplier anew, and an
 * absent key yields defaultValue.
 */
package com.alvavia.lib.utils.data

import android.os.Bundle
import kotlin.reflect.KProperty

class BundleLongPropertyDelegate<T>(
    private val bundle: () -> Bundle,
    private val key: String,
    private val defaultValue: Long
) {
    operator fun getValue(thisRef: T, property: KProperty<*>): Long {
        return bundle().getLong(key, defaultValue)
    }

    operator fun setValue(thisRef: T, property: KProperty<*>, value: Long) {
        bundle().putLong(key, value)
    }
}
