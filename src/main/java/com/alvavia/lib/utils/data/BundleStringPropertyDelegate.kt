/*
 * Backs a nullable String property with one Bundle key, fetching the bundle on each access.
 */
package com.alvavia.lib.utils.data

import android.os.Bundle
import kotlin.reflect.KProperty

class BundleStringPropertyDelegate<in T>(
    private val bundle: () -> Bundle,
    private val key: String,
    private val defaultValue: String?
) {
    operator fun getValue(thisRef: T, property: KProperty<*>): String? {
        return bundle().getString(key, defaultValue)
    }

    operator fun setValue(thisRef: T, property: KProperty<*>, value: String?) {
        // Storing null keeps the key, but getString falls back on a null value, so the next read
        // returns defaultValue.
        bundle().putString(key, value)
    }
}
