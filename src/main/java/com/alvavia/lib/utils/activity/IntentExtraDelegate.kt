/*
 * Property delegate that reads one intent extra of the Activity it was given on every access. It
 * picks the Intent getter by comparing the requested class against a fixed set of supported types.
 */
package com.alvavia.lib.utils.activity

import android.app.Activity
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

@Deprecated("Replaced by typed delegates")
open class IntentExtraDelegate<T : Any>(
        private val activity: Activity,
        protected val key: String,
        private val targetClazz: KClass<T>,
        private val defaultValue: T? = null
) {

    /**
     * Extras are read from activity.intent on each call, so the intent current at the time of
     * access is used.
     */
    open operator fun getValue(thisRef: Any?, property: KProperty<*>): T? {

        val intent = activity.intent

        @Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
        return when(targetClazz) {
            // Strings and string arrays fall back to defaultValue only when the extra is absent
            // and may still be null.
            String::class -> intent.getStringExtra(key) ?: defaultValue
            // Primitive getters need a non-null default, so a null defaultValue becomes 0, 0L or
            // false and these cases never yield null.
            Int::class -> intent.getIntExtra(key, defaultValue as Int? ?: 0)
            Long::class -> intent.getLongExtra(key, defaultValue as Long? ?: 0L)
            Boolean::class -> intent.getBooleanExtra(key, defaultValue as Boolean? ?: false)
            Array<String>::class -> intent.getStringArrayExtra(key) ?: defaultValue
            else -> throw IllegalStateException("Unsupported argument type - $targetClazz")
        } as? T

    }

}
