package com.alvavia.usurvey.ui.app.speedtest.contest

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alvavia.lib.unimvvm2.kodein.viewModel
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity
import com.alvavia.usurvey.ui.arch.fragment.BaseStatefulFragment
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.view.button.WMButton
import io.reactivex.Flowable

/** The speed-test contest of a qualified result: its prize, and the sign-in form that enters it. */
object SpeedtestContest {

    /** The result's id goes under "resultId", which the view model reads back. */
    fun newLazyIntent(resultId: Long): (Context) -> Intent =
        WifimanWrapperActivity.companion.createIntent(SpeedtestContestFragment::class.java, Bundle().apply { putLong("resultId", resultId) })

    abstract class F : BaseStatefulFragment<VM>() {
        override val primaryViewModel: VM by viewModel()
    }

    sealed class Request {
        sealed class FormChange : Request() {
            class Username(val value: String) : FormChange()
            class Password(val value: String) : FormChange()
            class AgreeTerms(val agreed: Boolean) : FormChange()
        }
        class SignUpClicked : Request()
        class TermsClicked : Request()
        class SubmitClicked : Request()
        class LearmMoreClicked : Request()
    }

    abstract class VM : BaseViewModel<Request, Any>() {
        private val resultId: Long by longArg("resultId", -1L)

        /** Throws when the screen was started without a result (newLazyIntent always puts one). */
        protected fun requireResultId(): Long = resultId.takeIf { it >= 0 } ?: throw IllegalStateException("result id not available")

        abstract val title: Flowable<Text>
        abstract val subtitle: Flowable<Text>
        abstract val prize: Flowable<Text>
        abstract val formTitle: Flowable<Text>
        abstract val formSubtitle: Flowable<Text>
        abstract val formError: Flowable<Text>
        abstract val submitButtonState: Flowable<WMButton.State>
    }
}
