/*
 * Sorts a Bluetooth dBm reading into one of four strength tiers, with two singletons for no
 * reading and for a connected device, and lets each cross a Parcel. fromDbm turns a raw value into
 * a tier. writeToParcel stores one int per instance, and each subtype's CREATOR reads that int
 * back into the same subtype.
 */
package com.alvavia.usurvey.bluetooth

import android.os.Parcel
import android.os.Parcelable
import com.alvavia.usurvey.common.SignalStrength

sealed class BluetoothSignalStrength(dbm: Int) : SignalStrength(dbm), Parcelable {

    /**
     * Holds Int.MIN_VALUE as its dBm. fromDbm never returns it, so it is reached only by naming it
     * directly.
     */
    object Unavailable : BluetoothSignalStrength(SIGNAL_UNAVAILABLE) {
        @JvmField val CREATOR: Parcelable.Creator<Unavailable?> = object : Parcelable.Creator<Unavailable?> {

            // any non-zero marker restores the singleton
            override fun createFromParcel(source: Parcel): Unavailable? =
                if (source.readInt() != 0) Unavailable else null

            override fun newArray(size: Int): Array<Unavailable?> = arrayOfNulls(size)
        }
    }

    /**
     * Holds Int.MAX_VALUE. createFromParcel hands back this same object, so identity checks still
     * hold after a parcel round trip.
     */
    object Connected : BluetoothSignalStrength(SIGNAL_CONNECTED) {
        @JvmField val CREATOR: Parcelable.Creator<Connected?> = object : Parcelable.Creator<Connected?> {

            // any non-zero marker restores the singleton
            override fun createFromParcel(source: Parcel): Connected? =
                if (source.readInt() != 0) Connected else null

            override fun newArray(size: Int): Array<Connected?> = arrayOfNulls(size)
        }
    }

    class Great(override val dbm: Int) : BluetoothSignalStrength(dbm) {
        companion object CREATOR_HOLDER {
            @JvmField val CREATOR: Parcelable.Creator<Great> = object : Parcelable.Creator<Great> {
                override fun createFromParcel(source: Parcel): Great = Great(source.readInt())

                override fun newArray(size: Int): Array<Great?> = arrayOfNulls(size)
            }
        }
    }

    class Good(override val dbm: Int) : BluetoothSignalStrength(dbm) {
        companion object CREATOR_HOLDER {
            @JvmField val CREATOR: Parcelable.Creator<Good> = object : Parcelable.Creator<Good> {
                override fun createFromParcel(source: Parcel): Good = Good(source.readInt())

                override fun newArray(size: Int): Array<Good?> = arrayOfNulls(size)
            }
        }
    }

    class Fine(override val dbm: Int) : BluetoothSignalStrength(dbm) {
        companion object CREATOR_HOLDER {
            @JvmField val CREATOR: Parcelable.Creator<Fine> = object : Parcelable.Creator<Fine> {
                override fun createFromParcel(source: Parcel): Fine = Fine(source.readInt())

                override fun newArray(size: Int): Array<Fine?> = arrayOfNulls(size)
            }
        }
    }

    class Weak(override val dbm: Int) : BluetoothSignalStrength(dbm) {
        companion object CREATOR_HOLDER {
            @JvmField val CREATOR: Parcelable.Creator<Weak> = object : Parcelable.Creator<Weak> {
                override fun createFromParcel(source: Parcel): Weak = Weak(source.readInt())

                override fun newArray(size: Int): Array<Weak?> = arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    // singletons write a presence marker, the others their dBm value
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the int goes into the parcel, with no type tag, so the reader must use the matching
        // subtype's CREATOR. For example, Great(-35) writes -35 and comes back as Great(-35).
        dest.writeInt(when (this) {
            is Unavailable -> 1
            is Connected -> 1
            is Great -> dbm
            is Good -> dbm
            is Fine -> dbm
            is Weak -> dbm
        })
    }

    /**
     * These bounds are the same for every tier, including Unavailable and Connected.
     */
    override val min: Int get() = SIGNAL_0_PERCENT
    override val max: Int get() = SIGNAL_100_PERCENT

    companion object {
        const val SIGNAL_UNAVAILABLE: Int = Int.MIN_VALUE
        const val SIGNAL_CONNECTED: Int = Int.MAX_VALUE

        const val SIGNAL_0_PERCENT = -90
        const val SIGNAL_100_PERCENT = -20

        /**
         * Each read builds a new instance: MIN is Weak(-90) and MAX is Great(-20).
         */
        val MIN: BluetoothSignalStrength get() = fromDbm(SIGNAL_0_PERCENT)
        val MAX: BluetoothSignalStrength get() = fromDbm(SIGNAL_100_PERCENT)

        /**
         * The checks run top-down and each bound is inclusive. So -40 is Great, -45 falls past -40
         * to Good, -60 is Fine, and -61 is Weak. Int.MIN_VALUE also lands in Weak.
         */
        fun fromDbm(dbm: Int): BluetoothSignalStrength = when {
            dbm >= -40 -> Great(dbm)
            dbm >= -50 -> Good(dbm)
            dbm >= -60 -> Fine(dbm)
            else -> Weak(dbm)
        }
    }
}
