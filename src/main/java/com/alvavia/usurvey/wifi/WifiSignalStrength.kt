package com.alvavia.usurvey.wifi

import android.os.Parcelable
import com.alvavia.usurvey.common.SignalStrength
import kotlinx.android.parcel.Parcelize

sealed class WifiSignalStrength private constructor(
        dbm: Int
) : SignalStrength(dbm), Parcelable {

    companion object {
        const val SIGNAL_UNAVAILABLE: Int = Int.MIN_VALUE
        /**
         * Together with SIGNAL_0_PERCENT, these bounds become max and min. dBm values outside this
         * range are not clamped here.
         */
        const val SIGNAL_100_PERCENT = -35
        const val SIGNAL_0_PERCENT = -95

        /**
         * Bands are >= -50 Great, -51..-66 Good, -67..-76 Fine, and lower Weak. SIGNAL_UNAVAILABLE
         * passed in gives Weak, not Unavailable.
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
         * The getter builds a new instance on each read.
         */
        val MAX: WifiSignalStrength get() = fromDbm(SIGNAL_100_PERCENT)
        val MIN: WifiSignalStrength get() = fromDbm(SIGNAL_0_PERCENT)
    }

    override val max: Int get() = SIGNAL_100_PERCENT
    override val min: Int get() = SIGNAL_0_PERCENT

    @Parcelize
    class Weak(override val dbm: Int) : WifiSignalStrength(dbm)

    @Parcelize
    class Fine(override val dbm: Int) : WifiSignalStrength(dbm)

    @Parcelize
    class Good(override val dbm: Int) : WifiSignalStrength(dbm)

    @Parcelize
    class Great(override val dbm: Int) : WifiSignalStrength(dbm)

    @Parcelize
    internal object Unavailable : WifiSignalStrength(SIGNAL_UNAVAILABLE)

}
