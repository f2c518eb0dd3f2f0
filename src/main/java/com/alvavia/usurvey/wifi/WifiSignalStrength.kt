/*
 * Wraps a dBm reading as a tiered Wi-Fi signal strength that can be sent through a Parcel. fromDbm
 * picks Great, Good, Fine or Weak by threshold. The max and min bound the percentage scale at -35
 * and -95 dBm. An internal Unavailable object carries a sentinel reading. Every variant writes
 * only its dBm, and each variant has its own creator to read it back.
 */
package com.alvavia.usurvey.wifi

import android.os.Parcel
import android.os.Parcelable
import com.alvavia.usurvey.common.SignalStrength

sealed class WifiSignalStrength private constructor(
        dbm: Int
) : SignalStrength(dbm), Parcelable {

    companion object {
        /**
         * Int.MIN_VALUE marks a missing reading and is the dBm Unavailable carries.
         */
        const val SIGNAL_UNAVAILABLE: Int = Int.MIN_VALUE
        const val SIGNAL_100_PERCENT = -35
        const val SIGNAL_0_PERCENT = -95

        /**
         * Thresholds are inclusive lower bounds. For example, -50 gives Great, -51 and -66 give
         * Good, -67 gives Fine and -77 gives Weak; the unavailable sentinel also lands in Weak.
         */
        fun fromDbm(dbm: Int): WifiSignalStrength {
            return when {
                dbm >= -50  -> Great(dbm)
                dbm >= -66  -> Good(dbm)
                dbm >= -76  -> Fine(dbm)
                else        -> Weak(dbm)
            }
        }

        /**
         * Recomputed on each read: MAX is Great(-35) and MIN is Weak(-95).
         */
        val MAX: WifiSignalStrength get() = fromDbm(SIGNAL_100_PERCENT)
        val MIN: WifiSignalStrength get() = fromDbm(SIGNAL_0_PERCENT)
    }

    override val max: Int get() = SIGNAL_100_PERCENT
    override val min: Int get() = SIGNAL_0_PERCENT

    class Weak(override val dbm: Int) : WifiSignalStrength(dbm) {
        companion object CREATOR : Parcelable.Creator<Weak> {
            override fun createFromParcel(source: Parcel): Weak = Weak(source.readInt())

            override fun newArray(size: Int): Array<Weak?> = arrayOfNulls(size)
        }
    }

    class Fine(override val dbm: Int) : WifiSignalStrength(dbm) {
        companion object CREATOR : Parcelable.Creator<Fine> {
            override fun createFromParcel(source: Parcel): Fine = Fine(source.readInt())

            override fun newArray(size: Int): Array<Fine?> = arrayOfNulls(size)
        }
    }

    class Good(override val dbm: Int) : WifiSignalStrength(dbm) {
        companion object CREATOR : Parcelable.Creator<Good> {
            override fun createFromParcel(source: Parcel): Good = Good(source.readInt())

            override fun newArray(size: Int): Array<Good?> = arrayOfNulls(size)
        }
    }

    class Great(override val dbm: Int) : WifiSignalStrength(dbm) {
        companion object CREATOR : Parcelable.Creator<Great> {
            override fun createFromParcel(source: Parcel): Great = Great(source.readInt())

            override fun newArray(size: Int): Array<Great?> = arrayOfNulls(size)
        }
    }

    /**
     * A single shared instance that fromDbm never returns.
     */
    internal object Unavailable : WifiSignalStrength(SIGNAL_UNAVAILABLE) {
        @JvmField val CREATOR: Parcelable.Creator<Unavailable> = object : Parcelable.Creator<Unavailable> {
            // Reads and discards the written int so the parcel position stays in step, then
            // returns the singleton.
            override fun createFromParcel(source: Parcel): Unavailable = Unavailable.also { source.readInt() }

            override fun newArray(size: Int): Array<Unavailable?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Only the dBm is written, so the reader must already know which variant's creator to use.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(dbm)

}
