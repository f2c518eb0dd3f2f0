/*
 * Exposes a Boolean entry of a Bundle as a delegated property; the bundle is fetched from the
 * supplier on every read and write, never cached.
 */
package com.alvavia.lib.utils.data

import android.os.Bundle
import kotlin.reflect.KProperty

class BundleBooleanPropertyDelegate<in T>(
    private val bundle: () -> Bundle,
    private val key: String,
    private val defaultValue: Boolean
) {
    operator fun getValue(thisRef: T, property: KProperty<*>): Boolean {
        return bundle().getBoolean(key, defaultValue)
    }

    operator fun setValue(thisRef: T, property: KProperty<*>, value: Boolean) {
        bundle().putBoolean(key, value)
    }
}
