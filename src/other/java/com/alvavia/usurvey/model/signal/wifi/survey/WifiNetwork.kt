/*
 * Holds one surveyed Wi-Fi network with its signal readings and the survey results it was built
 * from. It can be passed between Android components as a Parcelable. Availability, the shown
 * strength and the vendor label are all derived from those results. The companion supplies the
 * parcel creator and three sort orders for network lists.
 */
package com.alvavia.usurvey.model.signal.wifi.survey

import android.os.Parcel
import android.os.Parcelable
import com.alvavia.usurvey.datamodel.SignalStrength
import com.alvavia.usurvey.model.mac.HwAddress

data class WifiNetwork(
        val id: Long,
        val ssid: String,
        val securityType: WifiSecurityType,
        val lastSignal: SignalStrength,
        val bestSignal: SignalStrength,
        val signalHistory: List<SignalStrength>,
        val linked: Boolean,
        val lastSeenTimestamp: Long,
        val mainSignalHwAddress: HwAddress,
        val signals: List<WifiSurveyResult>
) : Parcelable {

    /**
     * True when at least one survey result is available; an empty signals list, as after
     * unparcelling, makes it false.
     */
    val available: Boolean = signals.firstOrNull { it.available } != null

    /**
     * Computed once at construction, like available, so it reflects only the signals passed in.
     */
    val signalStrength: SignalStrength = if (available) lastSignal else SignalStrength.Unavailable

    // Named arguments keep the read order that writeToParcel uses
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString(),
            WifiSecurityType.valueOf(parcel.readString()),
            SignalStrength.fromDbm(parcel.readInt()),
            SignalStrength.fromDbm(parcel.readInt()),
            parcel.getHistory(),
            mainSignalHwAddress = requireNotNull(HwAddress.parse(parcel.readString())),
            linked = parcel.readInt() == 1,
            lastSeenTimestamp = parcel.readLong(),
            signals = listOf<WifiSurveyResult>()
    )

    /**
     * Write order must match the parcel constructor's reads; signals is not written, so the
     * restored copy gets an empty list.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(ssid)
        parcel.writeString(securityType.name)
        parcel.writeInt(lastSignal.dbm)
        parcel.writeInt(bestSignal.dbm)
        parcel.writeList(signalHistory.map { it.dbm })
        // The constructor's requireNotNull throws IllegalArgumentException if this string does not
        // parse back.
        parcel.writeString(mainSignalHwAddress.format(""))
        parcel.writeInt(if (linked) 1 else 0)
        parcel.writeLong(lastSeenTimestamp)
    }

    val vendorName: String?
        get() {
            // Recomputed on each access: vendor names "A", "A", "B" give "A,B", and no names give
            // null.
            val joinToString = signals.mapNotNull { it.vendorName }
                    .distinct()
                    .joinToString(",")

            return if (joinToString.isNotBlank()) joinToString else null
        }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WifiNetwork> {

        override fun createFromParcel(parcel: Parcel): WifiNetwork {
            return WifiNetwork(parcel)
        }

        override fun newArray(size: Int): Array<WifiNetwork?> {
            return arrayOfNulls(size)
        }

        val COMPARATOR_SSID: Comparator<WifiNetwork>
            get() = Comparator<WifiNetwork> { o1: WifiNetwork, o2: WifiNetwork ->
                when {
                    // Named networks sort case-insensitively and before unnamed ones; two unnamed
                    // networks fall back to id order.
                    o1.ssid.isNotEmpty() && o2.ssid.isNotEmpty() -> o1.ssid.compareTo(o2.ssid, ignoreCase = true)
                    o1.ssid.isNotEmpty() -> -1
                    o2.ssid.isNotEmpty() -> 1
                    else -> o1.id.compareTo(o2.id)
                }
            }

        /**
         * Arguments are swapped, so lists sort in reverse of SignalStrength's natural order.
         */
        val COMPARATOR_SIGNAL: Comparator<WifiNetwork>
            get() = Comparator { o1: WifiNetwork, o2: WifiNetwork -> o2.lastSignal.compareTo(o1.lastSignal) }

        /**
         * Follows WifiSecurityType declaration order, not alphabetical name order.
         */
        val COMPARATOR_SECURITY: Comparator<WifiNetwork>
            get() = Comparator { o1: WifiNetwork, o2: WifiNetwork ->
                o1.securityType.ordinal.compareTo(o2.securityType.ordinal)
            }

        private fun Parcel.getHistory(): List<SignalStrength> {
            val resultList = mutableListOf<Int>()
            // Reads back the Int dBm list that writeList stored and converts each value.
            readList(resultList, Int::class.java.classLoader)
            return resultList.map { SignalStrength.fromDbm(it) }
        }
    }
}
