/*
 * Pairs a progress screen for a local speed test with a Parcelable argument that holds only a host
 * string. The Fragment gets its view model from DI under DI_TAG.
 */
package com.alvavia.usurvey.ui.app.speedtest.test.progress

import android.os.Parcel
import android.os.Parcelable
import com.alvavia.lib.unimvvm2.kodein.viewModel

object LocalSpeedtestProgress {

    const val DI_TAG = "localSpeedtest"

    class Fragment : SpeedtestProgressFragment() {
        override val primaryViewModel: SpeedtestProgress.VM by viewModel(DI_TAG)
    }

    data class Params(
            val host: String
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(host)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Params> {
            override fun createFromParcel(parcel: Parcel): Params {
                // readString can return null, but host is non-null, so a parcel without a string
                // here makes !! throw a NullPointerException.
                return Params(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Params?> {
                return arrayOfNulls(size)
            }
        }
    }
}
