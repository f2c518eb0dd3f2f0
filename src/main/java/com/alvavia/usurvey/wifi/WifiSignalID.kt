/*
 * Identifies one Wi-Fi signal source by its BSSID string and can be passed through an Android
 * Parcel.
 */
package com.alvavia.usurvey.wifi

import android.os.Parcel
import android.os.Parcelable
import com.alvavia.usurvey.common.Identity

data class WifiSignalID(val bssid: String) : Identity, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(bssid)

    companion object CREATOR : Parcelable.Creator<WifiSignalID> {
        // Reads the one string written by writeToParcel; a null string throws.
        override fun createFromParcel(source: Parcel): WifiSignalID = WifiSignalID(source.readString()!!)

        override fun newArray(size: Int): Array<WifiSignalID?> = arrayOfNulls(size)
    }
}
