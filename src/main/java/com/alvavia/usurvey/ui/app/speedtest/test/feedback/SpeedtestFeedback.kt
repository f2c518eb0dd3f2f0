/*
 * Declares the feedback screen's contract: newLazyIntent puts Params under "params" in the
 * arguments, and the VM reads them back. The view reports the chosen IssueType, the comment text
 * and the submit click as requests.
 */
package com.alvavia.usurvey.ui.app.speedtest.test.feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.alvavia.lib.unimvvm2.kodein.viewModel
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity
import com.alvavia.usurvey.ui.arch.fragment.BaseStatefulFragment
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel

/** The feedback form of a speed-test result the user was not satisfied with: an issue and a comment. */
object SpeedtestFeedback {

    /** The params go under "params", which the view model reads back. */
    fun newLazyIntent(params: Params): (Context) -> Intent =
        WifimanWrapperActivity.companion.createIntent(SpeedtestFeedbackFragment::class.java, Bundle().apply { putParcelable("params", params) })

    data class Params(val resultId: Long) : Parcelable {
        // The single long written here is the one createFromParcel reads back.
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeLong(resultId)

        override fun describeContents(): Int = 0

        // Android finds a Parcelable's creator through a static field named CREATOR, which this
        // companion's name provides.
        companion object CREATOR : Parcelable.Creator<Params> {
            override fun createFromParcel(parcel: Parcel): Params = Params(parcel.readLong())
            override fun newArray(size: Int): Array<Params?> = arrayOfNulls(size)
        }
    }

    abstract class F : BaseStatefulFragment<VM>() {
        override val primaryViewModel: VM by viewModel()
    }

    sealed class Request {
        data class IssueTypeSelected(val type: IssueType) : Request()
        data class CommentChanged(val comment: String) : Request()
        /**
         * SubmitClicked carries nothing, so one shared object stands for every click.
         */
        object SubmitClicked : Request()
    }

    enum class IssueType { NONE, DROPPED_CONNECTIVITY, POOR_LATENCY, POOR_THROUGHPUT, NOT_AS_EXPECTED }

    abstract class VM : BaseViewModel<Request, Any>() {
        /**
         * Null when the arguments hold no Params.
         */
        private val params: Params? by parcelableArg<Params>("params")

        /**
         * Throws IllegalStateException when the screen was started without params.
         */
        protected fun requireParams(): Params = checkNotNull(params) { "params not availble" }
    }
}
