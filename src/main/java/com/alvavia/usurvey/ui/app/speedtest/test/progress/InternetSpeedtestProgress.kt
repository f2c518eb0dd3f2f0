/*
 * Pairs a progress screen for an internet speed test with a one-field Parcelable argument. The
 * Fragment gets its view model from DI under DI_TAG, and Params carries only a timestamp.
 */
package com.alvavia.usurvey.ui.app.speedtest.test.progress

import android.os.Parcel
import android.os.Parcelable
import com.alvavia.lib.unimvvm2.kodein.viewModel

object InternetSpeedtestProgress {

    const val DI_TAG = "internetSpeedtest"

    class Fragment : SpeedtestProgressFragment() {
        override val primaryViewModel: SpeedtestProgress.VM by viewModel(DI_TAG)
    }

    /**
     * The default timestamp is the creation time in epoch milliseconds, so Params made at
     * different moments compare unequal even though they have no other fields.
     */
    data class Params(
            val timestamp: Long = System.currentTimeMillis()
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(timestamp)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Params> {
            override fun createFromParcel(parcel: Parcel): Params {
                return Params(parcel.readLong())
            }

            override fun newArray(size: Int): Array<Params?> {
                return arrayOfNulls(size)
            }
        }
    }
}
