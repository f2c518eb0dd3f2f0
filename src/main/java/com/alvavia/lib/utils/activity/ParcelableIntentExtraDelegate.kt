/*
 * Deprecated delegate that reads a Parcelable extra from the Activity's intent on each access.
 */
package com.alvavia.lib.utils.activity

import android.app.Activity
import android.os.Parcelable
import kotlin.reflect.KProperty

@Deprecated("Replaced by typed delegates")
class ParcelableIntentExtraDelegate<out T: Parcelable>(private val activity: Activity, private val key: String) {

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        // Returns null when the key is absent.
        return activity.intent.getParcelableExtra<T>(key)
    }

}
