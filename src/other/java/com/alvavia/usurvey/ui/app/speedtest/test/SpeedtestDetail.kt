/*
 * Defines the contract for the speedtest detail screen. A launch builder packs a Params value into
 * fragment arguments under KEY_SPEEDTEST_PARAMS, and the VM reads that key back. Params picks
 * which test or result to show, State lists what the VM publishes to the fragment, and VM and F
 * are the abstract bases that concrete screens extend. Request and Event have private
 * constructors, so only classes nested inside them could extend them.
 */
package com.alvavia.usurvey.ui.app.speedtest.test

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import com.alvavia.lib.unimvvm2.kodein.viewModel
import com.alvavia.usurvey.ui.app.speedtest.test.feedback.SpeedtestFeedback
import com.alvavia.usurvey.ui.app.speedtest.test.progress.App2AppSpeedtestProgress
import com.alvavia.usurvey.ui.app.speedtest.test.progress.InternetSpeedtestProgress
import com.alvavia.usurvey.ui.app.speedtest.test.progress.LocalSpeedtestProgress
import com.alvavia.usurvey.ui.app.speedtest.test.result.SpeedtestResult
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity
import com.alvavia.usurvey.ui.arch.fragment.BaseStatefulFragment
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel
import com.alvavia.usurvey.ui.model.Text
import io.reactivex.Flowable
import kotlinx.android.parcel.Parcelize

internal object SpeedtestDetail {

    const val KEY_SPEEDTEST_PARAMS = "params"

    /**
     * Returns a Context-to-Intent function from WifimanWrapperActivity.withFragment, so the caller
     * supplies the Context later; called with no argument, it asks for an internet test.
     */
    fun newLazyIntent(params: Params = Params.InternetSpeedtest()): (Context) -> Intent =
        WifimanWrapperActivity.withFragment(
            fragmentClass = SpeedtestDetailFragment::class.java,
            fragmentArguments = Bundle().apply {
                // This is the same key the VM's params getter reads, so the launcher and the VM
                // must agree on it.
                putParcelable(KEY_SPEEDTEST_PARAMS, params)
            }
        )

    internal abstract class Request private constructor()

    internal abstract class Event private constructor()

    internal sealed class Params : Parcelable {
        @Parcelize
        class InternetSpeedtest : Params()

        @Parcelize
        data class App2App(
            val host: String,
            val port: Int,
            val name: String?,
            val model: String?
        ) : Params()

        @Parcelize
        class LocalSpeedtest(val host: String) : Params()

        @Parcelize
        data class Result(
            val id: Long,
            val justFinished: Boolean
        ) : Params()
    }

    /**
     * The class is sealed, so a when over it is exhaustive; every variant except Error wraps the
     * Params of one child screen.
     */
    internal sealed class State {
        sealed class Progress : State() {
            data class Internet(val params: InternetSpeedtestProgress.Params) : Progress()
            data class App2App(val params: App2AppSpeedtestProgress.Params) : Progress()
            data class Lan(val params: LocalSpeedtestProgress.Params) : Progress()
        }

        data class Result(val params: SpeedtestResult.Params) : State()

        data class Feedback(val params: SpeedtestFeedback.Params) : State()

        /**
         * Error is a plain class, not a data class, so two instances are equal only if they are
         * the same object.
         */
        class Error(val title: Text, val message: Text) : State()
    }

    /**
     * View Model
     */
    internal abstract class VM : BaseViewModel<Request, Event>() {

        /**
         * The value is read from args on every access; a missing entry gives a new
         * InternetSpeedtest, which matches the launcher's default.
         */
        protected val params: Params
            get() = args.getParcelable(KEY_SPEEDTEST_PARAMS) ?: Params.InternetSpeedtest()

        /**
         * This writes under the same key, so later reads of params return the new value.
         */
        fun setParams(value: Params) = args.putParcelable(KEY_SPEEDTEST_PARAMS, value)

        abstract fun backPressed(): Boolean

        @get:CheckResult
        abstract val viewState: Flowable<State>

        abstract val currentViewState: State
    }

    internal abstract class F : BaseStatefulFragment<VM>() {
        /**
         * The VM is obtained through the kodein viewModel() property delegate.
         */
        override val primaryViewModel: VM by viewModel()
    }
}
