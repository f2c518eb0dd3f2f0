package com.alvavia.usurvey.ui.app.speedtest.test.error

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.alvavia.lib.unimvvm2.kodein.viewModel
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity
import com.alvavia.usurvey.ui.arch.fragment.BaseStatefulFragment
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text
import io.reactivex.Flowable

/** The screen a failed speed test ends on: its error's title and message. */
object SpeedtestError {

    /** The params go under "params", which the view model reads back. */
    fun newLazyIntent(params: Params): (Context) -> Intent =
        WifimanWrapperActivity.companion.createIntent(SpeedtestErrorFragment::class.java, Bundle().apply { putParcelable("params", params) })

    /** The message may be null. */
    data class Params(val title: String, val message: String?) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(message)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Params> {
            override fun createFromParcel(parcel: Parcel): Params = Params(parcel.readString().orEmpty(), parcel.readString())
            override fun newArray(size: Int): Array<Params?> = arrayOfNulls(size)
        }
    }

    abstract class F : BaseStatefulFragment<VM>() {
        override val primaryViewModel: VM by viewModel()
    }

    sealed class Request

    abstract class VM : BaseViewModel<Request, Any>() {
        private val paramsArg: Params? by parcelableArg<Params>("params")

        /** Throws when the screen was started without params (newLazyIntent always puts them). */
        protected val params: Params get() = checkNotNull(paramsArg) { "params not availble" }

        abstract val icon: Flowable<Image>
        abstract val title: Flowable<Text>
        abstract val subtitle: Flowable<Text>
    }
}
