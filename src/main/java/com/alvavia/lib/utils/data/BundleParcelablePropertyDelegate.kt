/*
 * Backs a nullable Parcelable property with one Bundle key, fetching the bundle on each access;
 * there is no default, so an absent key reads as null.
 */
package com.alvavia.lib.utils.data

import android.os.Bundle
import android.os.Parcelable
import kotlin.reflect.KProperty

class BundleParcelablePropertyDelegate<in T, U : Parcelable>(
    private val bundle: () -> Bundle,
    private val key: String
) {
    operator fun getValue(thisRef: T, property: KProperty<*>): U? {
        return bundle().getParcelable(key)
    }

    operator fun setValue(thisRef: T, property: KProperty<*>, value: U) {
        bundle().putParcelable(key, value)
    }
}
