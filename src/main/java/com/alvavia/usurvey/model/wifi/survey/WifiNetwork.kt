/*
 * Groups the `WifiSignal`s seen for one network and derives its identity, availability and
 * displayed strength from a chosen main signal. The main signal is the linked one if present, else
 * the strongest available one, else the strongest overall. Parceling writes the signal count and
 * then each signal in set order, and `CREATOR` reads them back in that same order. The companion
 * also supplies comparators for sorting lists by SSID, signal strength or security type.
 */
package com.alvavia.usurvey.model.wifi.survey

import android.os.Parcel
import android.os.Parcelable
import com.alvavia.usurvey.wifi.WifiNetworkID
import com.alvavia.usurvey.wifi.WifiSignalStrength
import java.util.Comparator

/**
 * An empty signal set makes the `mainSignal` initializer throw, so every instance holds at least
 * one signal.
 */
data class WifiNetwork(
        val allSignals: Set<WifiSignal>
) : Parcelable {

    // Prefer the linked signal, then the strongest available one, then the strongest overall
    val mainSignal: WifiSignal = allSignals.firstOrNull { it.linked }
            ?: allSignals.filter { it.available }.maxBy { it.strength }
            ?: allSignals.maxBy { it.strength }
            ?: error("Required value was null.")

    val id: WifiNetworkID
        get() = mainSignal.networkId
    /**
     * This is true when any signal is available, even if the main signal is a linked one that is
     * not.
     */
    val available = allSignals.any { it.available }
    /**
     * The strength reads `Unavailable` only when no signal at all is available.
     */
    val signalStrength: WifiSignalStrength = if (available) mainSignal.signalStrength else WifiSignalStrength.Unavailable

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WifiNetwork> = object : Parcelable.Creator<WifiNetwork> {

            override fun createFromParcel(input: Parcel): WifiNetwork {
                // The count comes first because `writeToParcel` writes it before the signals.
                val size = input.readInt()

                // `LinkedHashSet` keeps the parcel's order, and duplicate signals collapse into
                // one entry.
                val signals = LinkedHashSet<WifiSignal>(size)
                for (i in 0 until size) {
                    // A null entry in the parcel throws here instead of being skipped.
                    signals.add(input.readParcelable<WifiSignal>(WifiNetwork::class.java.classLoader)!!)
                }

                return WifiNetwork(signals)
            }

            override fun newArray(size: Int): Array<WifiNetwork?> = arrayOfNulls(size)
        }

        /**
         * Two non-blank SSIDs compare case-insensitively. When only one is non-blank it sorts
         * first, so ("home", "") gives -1. When neither is non-blank, the network ids decide.
         */
        val COMPARATOR_SSID: Comparator<WifiNetwork>
            get() = Comparator { n1, n2 ->
                n1.mainSignal.ssid?.takeIf { it.isNotBlank() }?.let { ssid ->
                    n2.mainSignal.ssid?.takeIf { it.isNotBlank() }?.let { ssid2 ->
                        return@Comparator ssid.compareTo(ssid2, ignoreCase = true)
                    }
                }
                when {
                    !n1.mainSignal.ssid.isNullOrBlank() -> -1
                    !n2.mainSignal.ssid.isNullOrBlank() -> 1
                    else -> n1.id.id.compareTo(n2.id.id)
                }
            }

        /**
         * The arguments are swapped, so networks sort in the reverse of `WifiSignalStrength`'s
         * natural order.
         */
        val COMPARATOR_SIGNAL: Comparator<WifiNetwork>
            get() = Comparator { n1, n2 -> n2.mainSignal.signalStrength.compareTo(n1.mainSignal.signalStrength) }

        /**
         * Networks sort by the declaration order of the security enum constants.
         */
        val COMPARATOR_SECURITY: Comparator<WifiNetwork>
            get() = Comparator { n1, n2 -> n1.mainSignal.securityType.ordinal.compareTo(n2.mainSignal.securityType.ordinal) }

    }

    /**
     * The hash uses only the main signal's network id, while `equals` compares the full signal
     * sets.
     */
    override fun hashCode(): Int = mainSignal.networkId.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WifiNetwork) return false
        if (allSignals != other.allSignals) return false
        return true
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(allSignals.count())
        allSignals.forEach { dest.writeParcelable(it, flags) }
    }
}
