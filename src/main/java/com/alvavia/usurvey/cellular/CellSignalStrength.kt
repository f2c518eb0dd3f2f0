/*
 * Sorts a cellular dBm reading into one of four strength tiers, with a singleton for no reading,
 * and lets each cross a Parcel. fromDbm maps a raw value to a tier. writeToParcel stores one int,
 * and the matching subtype's CREATOR reads it back. The scale runs from -120 to -35 dBm.
 */
package com.alvavia.usurvey.cellular

import android.os.Parcel
import android.os.Parcelable
import com.alvavia.usurvey.common.SignalStrength

sealed class CellSignalStrength(dbm: Int) : SignalStrength(dbm), Parcelable {

    /**
     * Holds Int.MIN_VALUE as its dBm. fromDbm never returns it, because that value falls through
     * to Weak.
     */
    object Unavailable : CellSignalStrength(SIGNAL_UNAVAILABLE) {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Unavailable?> {

            // any non-zero marker restores the singleton
            override fun createFromParcel(source: Parcel): Unavailable? =
                if (source.readInt() != 0) Unavailable else null

            override fun newArray(size: Int): Array<Unavailable?> = arrayOfNulls(size)
        }
    }

    class Great(override val dbm: Int) : CellSignalStrength(dbm) {
        companion object CREATOR_HOLDER {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Great> {
                override fun createFromParcel(source: Parcel): Great = Great(source.readInt())

                override fun newArray(size: Int): Array<Great?> = arrayOfNulls(size)
            }
        }
    }

    class Good(override val dbm: Int) : CellSignalStrength(dbm) {
        companion object CREATOR_HOLDER {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Good> {
                override fun createFromParcel(source: Parcel): Good = Good(source.readInt())

                override fun newArray(size: Int): Array<Good?> = arrayOfNulls(size)
            }
        }
    }

    class Fine(override val dbm: Int) : CellSignalStrength(dbm) {
        companion object CREATOR_HOLDER {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Fine> {
                override fun createFromParcel(source: Parcel): Fine = Fine(source.readInt())

                override fun newArray(size: Int): Array<Fine?> = arrayOfNulls(size)
            }
        }
    }

    class Weak(override val dbm: Int) : CellSignalStrength(dbm) {
        companion object CREATOR_HOLDER {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Weak> {
                override fun createFromParcel(source: Parcel): Weak = Weak(source.readInt())

                override fun newArray(size: Int): Array<Weak?> = arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    // the singleton writes a presence marker, the others their dBm value
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Weak(-110) writes -110 and, read through Weak.CREATOR, returns as Weak(-110).
        // Unavailable writes 1 rather than its Int.MIN_VALUE.
        dest.writeInt(when (this) {
            is Unavailable -> 1
            is Great -> dbm
            is Good -> dbm
            is Fine -> dbm
            is Weak -> dbm
        })
    }

    /**
     * All tiers share these fixed bounds, which sit wider and lower than the Bluetooth scale.
     */
    override val min: Int get() = SIGNAL_0_PERCENT
    override val max: Int get() = SIGNAL_100_PERCENT

    companion object {
        const val SIGNAL_UNAVAILABLE = Int.MIN_VALUE

        const val SIGNAL_0_PERCENT = -120
        const val SIGNAL_100_PERCENT = -35

        /**
         * Each read builds a new instance: MIN is Weak(-120) and MAX is Great(-35).
         */
        val MIN: CellSignalStrength get() = fromDbm(SIGNAL_0_PERCENT)
        val MAX: CellSignalStrength get() = fromDbm(SIGNAL_100_PERCENT)

        /**
         * The checks run top-down with inclusive bounds: -65 is Great, -70 is Good, -100 is Fine,
         * and -101 is Weak.
         */
        fun fromDbm(dbm: Int): CellSignalStrength = when {
            dbm >= -65 -> Great(dbm)
            dbm >= -85 -> Good(dbm)
            dbm >= -100 -> Fine(dbm)
            else -> Weak(dbm)
        }
    }
}
