/*
 * Deprecated delegate that reuses the parent's extra lookup but throws instead of returning null.
 */
package com.alvavia.lib.utils.activity

import android.app.Activity
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

@Deprecated("Replaced by typed delegates")
class NonNullIntentExtraDelegate<T: Any>(
        activity: Activity,
        key: String,
        targetClazz: KClass<T>,
        defaultValue: T? = null
): IntentExtraDelegate<T>(activity, key, targetClazz, defaultValue) {

    /**
     * Only String and string-array extras can reach the throw; the primitive cases always return a
     * value. The message names the key and the property.
     */
    override operator fun getValue(thisRef: Any?, property: KProperty<*>): T =
            super.getValue(thisRef, property)
                    ?: throw IllegalStateException("Intent extra '$key' is missing, unable to provide ${property.name}")

}
