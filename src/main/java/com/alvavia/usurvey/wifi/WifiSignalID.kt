package com.alvavia.usurvey.wifi

import android.os.Parcelable
import com.alvavia.usurvey.common.Identity
import kotlinx.android.parcel.Parcelize

/**
 * The BSSID string is compared exactly, so a difference in case gives distinct ids.
 */
@Parcelize
data class WifiSignalID(val bssid: String) : Identity, Parcelable
