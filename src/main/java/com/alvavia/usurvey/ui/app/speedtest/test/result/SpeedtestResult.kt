/*
 * Declares the result detail's contract. newLazyIntent stores Params under "params", and the VM
 * reads them back as a nullable property, so its subclasses must handle a missing one. The VM
 * exposes LiveData rather than Flowable streams. The view answers with requests for info clicks,
 * the ISP-report switch, the satisfied or unsatisfied feedback and sharing.
 */
package com.alvavia.usurvey.ui.app.speedtest.test.result

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.LiveData
import com.alvavia.lib.unimvvm2.kodein.viewModel
import com.alvavia.lib.utils.rx.nullability.NullableValue
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity
import com.alvavia.usurvey.ui.arch.fragment.BaseStatefulFragment
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel
import com.alvavia.usurvey.ui.model.form.BoolValueViewModel
import com.alvavia.usurvey.ui.view.button.WMButton
import com.alvavia.usurvey.ui.view.list.KeyValueSingleLineCompactAdapter
import com.alvavia.usurvey.ui.view.network.NetworkInfo
import com.alvavia.usurvey.ui.view.network.NetworkTopologyView
import com.alvavia.usurvey.ui.view.note.InfoNoteView
import com.alvavia.usurvey.ui.view.speedtest.item.SpeedtestResultItem

/**
 * The detail of one stored speed-test result: its speeds, the network it ran on, the server, and
 * the share and ISP-report actions.
 */
object SpeedtestResult {

    /** The params go under "params", which the view model reads back. */
    fun newLazyIntent(params: Params): (Context) -> Intent =
        WifimanWrapperActivity.companion.createIntent(SpeedtestResultFragment::class.java, Bundle().apply { putParcelable("params", params) })

    /** firstTimeLoad: the result of a test that has just finished, not one opened from the history. */
    data class Params(val resultId: Long, val firstTimeLoad: Boolean) : Parcelable {
        // The boolean is written as an int, 1 for true and 0 for false, after the id;
        // createFromParcel must read in this same order.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(resultId)
            parcel.writeInt(if (firstTimeLoad) 1 else 0)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Params> {
            /**
             * Any non-zero int reads as true, so the 1 written above restores firstTimeLoad =
             * true.
             */
            override fun createFromParcel(parcel: Parcel): Params = Params(parcel.readLong(), parcel.readInt() != 0)
            override fun newArray(size: Int): Array<Params?> = arrayOfNulls(size)
        }
    }

    abstract class F : BaseStatefulFragment<VM>() {
        override val primaryViewModel: VM by viewModel()
    }

    sealed class Request {
        data class InfoItemClicked(val id: String) : Request()
        data class IspReportEnabledChanged(val enabled: Boolean) : Request()
        /**
         * Feedback groups the two answers, so a handler can match Feedback as a whole or each
         * answer alone.
         */
        sealed class Feedback : Request() {
            object Satisfied : Feedback()
            object Unsatisfied : Feedback()
        }
        object ShareResult : Request()
    }

    enum class FeedbackState { AVAILABLE, SUBMITTED, UNAVAILABLE }

    abstract class VM : BaseViewModel<Request, Any>() {
        /**
         * Null when the arguments hold no Params; unlike the other screens, no helper here throws
         * for that case.
         */
        protected val params: Params? by parcelableArg<Params>("params")

        abstract val networkInfo: LiveData<NetworkInfo.State>
        abstract val completationHeaderVisible: LiveData<Boolean>
        abstract val note: LiveData<InfoNoteView.Model>
        abstract val info: LiveData<SpeedtestResultItem.Model>
        /**
         * Wrapped in NullableValue so that a result without a topology is still delivered as a
         * value rather than as null.
         */
        abstract val topology: LiveData<NullableValue<NetworkTopologyView.Model>>
        abstract val additionalInfo: LiveData<List<KeyValueSingleLineCompactAdapter.Item>>
        /**
         * The same BoolValueViewModel type that form switches bind to.
         */
        abstract val shareWithIsp: LiveData<BoolValueViewModel>
        abstract val feedbackState: LiveData<FeedbackState>
        abstract val shareButtonState: LiveData<WMButton.State>
    }
}
