/*
 * Holds one Bluetooth LE device's survey state (address, name, latest and best signal, vendor,
 * last-seen time, signal history and device type) and makes it Parcelable so it can pass between
 * Android components. Availability comes from comparing the last-seen timestamp against a timeout,
 * and the reported signal strength becomes unavailable when that check fails. The parcel
 * constructor reads fields in exactly the order writeToParcel writes them. The companion supplies
 * the creator and a name-then-address ordering.
 */
package com.alvavia.usurvey.model.signal.ble.survey

import android.os.Parcel
import android.os.Parcelable
import com.alvavia.usurvey.Globals
import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.model.signal.ble.scanner.BleDevice
import com.alvavia.usurvey.model.vendor.Vendor
import com.alvavia.usurvey.wifi.WifiSignalStrength
import java.util.Comparator

data class BleSurveyResult(
    val hwAddress: HwAddress,
    val name: String,
    val lastRssi: WifiSignalStrength,
    val bestRssi: WifiSignalStrength,
    val vendor: Vendor?,
    val lastSeenInScanResult: Long,
    val rssiHystory: List<WifiSignalStrength>,
    val deviceType: BleDevice.Type
) : Parcelable {

    /**
     * Recomputed on every read, so it turns false once lastSeenInScanResult is older than the
     * configured timeout.
     */
    val available: Boolean
        get() = lastSeenInScanResult > System.currentTimeMillis() - Globals.BLE.resultAvailableTimeoutMillis

    /**
     * Evaluated once at construction, so it reflects availability at that moment rather than at
     * later reads.
     */
    val signalStrength: WifiSignalStrength =
        if (!available) WifiSignalStrength.Unavailable else lastRssi

    /**
     * Derived only from the address hash, so two results for the same address share an id.
     */
    val id: Long = hwAddress.hashCode().toLong()

    // parcelable
    constructor(parcel: Parcel) : this(
        requireNotNull(HwAddress.parse(parcel.readString()!!)),
        parcel.readString()!!,
        WifiSignalStrength.fromDbm(parcel.readInt()),
        WifiSignalStrength.fromDbm(parcel.readInt()),
        parcel.readSerializable() as? Vendor,
        parcel.readLong(),
        getHistory(parcel),
        BleDevice.Type.valueOf(parcel.readString()!!)
    )

    override fun describeContents(): Int = 0

    /**
     * Field order here must match the parcel constructor. The address is written with an empty
     * separator and parsed back there, and requireNotNull throws if that parse yields null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(hwAddress.format(""))
        parcel.writeString(name)
        parcel.writeInt(lastRssi.dbm)
        parcel.writeInt(bestRssi.dbm)
        parcel.writeSerializable(vendor)
        parcel.writeLong(lastSeenInScanResult)
        parcel.writeList(rssiHystory.map { it.dbm })
        parcel.writeString(deviceType.name)
    }

    companion object CREATOR : Parcelable.Creator<BleSurveyResult> {
        override fun createFromParcel(parcel: Parcel): BleSurveyResult {
            return BleSurveyResult(parcel)
        }

        override fun newArray(size: Int): Array<BleSurveyResult?> {
            return arrayOfNulls(size)
        }

        /**
         * Reads the int list written by writeToParcel and converts each dBm value back into a
         * signal strength.
         */
        private fun getHistory(parcel: Parcel): List<WifiSignalStrength> =
            ArrayList<Int>()
                .also { parcel.readList(it, Int::class.java.classLoader) }
                .map { WifiSignalStrength.fromDbm(it) }

        val COMPARATOR: Comparator<BleSurveyResult>
            get() {
                // Names compare case-insensitively, so "beacon" and "Beacon" tie and fall through
                // to address order.
                return Comparator { o1, o2 ->
                    if (o1.name.compareTo(o2.name, ignoreCase = true) != 0) o1.name.compareTo(o2.name, ignoreCase = true)
                    else o1.hwAddress.compareTo(o2.hwAddress)
                }
            }
    }
}
