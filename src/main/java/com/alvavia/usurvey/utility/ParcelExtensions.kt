/*
 * Stores a nullable Boolean in a Parcel as an int: 1 for true, 0 for false, -1 for null.
 * readBoolRequired accepts only 1 or 0, and both readers throw on any other value, so reads must
 * follow the write order.
 */
package com.alvavia.usurvey.utility

import android.os.Parcel

object ParcelExtensions {

    fun Parcel.writeBool(value: Boolean?) {
        this.writeInt(value.let { when (it) {
            true -> 1
            false -> 0
            null -> -1
        }})
    }

    fun Parcel.readBool(): Boolean? {
        return this.readInt().let { when (it) {
            1 -> true
            0 -> false
            -1 -> null
            else -> throw IllegalStateException("Can't parse boolean from $it")
        }}
    }

    fun Parcel.readBoolRequired(): Boolean {
        return this.readInt().let { when (it) {
            1 -> true
            0 -> false
            else -> throw IllegalStateException("Can't parse required boolean from $it")
        }}
    }

}
