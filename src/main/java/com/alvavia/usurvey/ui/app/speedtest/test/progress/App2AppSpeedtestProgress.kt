/*
 * Pairs a progress screen for a speed test against a given host and port with the Parcelable
 * arguments that describe that peer. The Fragment gets its view model from DI under DI_TAG. Params
 * writes and reads its four fields in one fixed order.
 */
package com.alvavia.usurvey.ui.app.speedtest.test.progress

import android.os.Parcel
import android.os.Parcelable
import com.alvavia.lib.unimvvm2.kodein.viewModel

object App2AppSpeedtestProgress {

    const val DI_TAG = "appToAppSpeedtest"

    class Fragment : SpeedtestProgressFragment() {
        /**
         * Only DI_TAG separates this fragment from the other progress fragments, which share the
         * SpeedtestProgress.VM type.
         */
        override val primaryViewModel: SpeedtestProgress.VM by viewModel(DI_TAG)
    }

    data class Params(
            val host: String,
            val port: Int,
            val name: String?,
            val model: String?
    ) : Parcelable {
        /**
         * The order host, port, name, model must match createFromParcel, because a Parcel is read
         * back sequentially. name and model may be written as null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(host)
            parcel.writeInt(port)
            parcel.writeString(name)
            parcel.writeString(model)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Params> {
            override fun createFromParcel(parcel: Parcel): Params {
                // host is non-null, so a null string read from the parcel makes !! throw a
                // NullPointerException.
                return Params(
                        host = parcel.readString()!!,
                        port = parcel.readInt(),
                        name = parcel.readString(),
                        model = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Params?> {
                return arrayOfNulls(size)
            }
        }
    }
}
