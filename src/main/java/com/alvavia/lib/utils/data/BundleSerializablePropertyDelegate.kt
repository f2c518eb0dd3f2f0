/*
 * Backs a nullable Serializable property with one Bundle key; each read fetches the bundle anew
 * and casts the stored value to U, giving null when the key is absent.
 */
package com.alvavia.lib.utils.data

import android.os.Bundle
import java.io.Serializable
import kotlin.reflect.KProperty

/**
 * TODO 注意避免序列化的数据过大！
 */
class BundleSerializablePropertyDelegate<in T, U : Serializable>(
    private val bundle: () -> Bundle,
    private val key: String
) {
    operator fun getValue(thisRef: T, property: KProperty<*>): U? {
        return bundle().getSerializable(key) as? U
    }

    operator fun setValue(thisRef: T, property: KProperty<*>, value: U) {
        bundle().putSerializable(key, value)
    }
}
