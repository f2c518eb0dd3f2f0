package com.alvavia.usurvey.ui.app.common.device

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import com.alvavia.lib.unimvvm2.kodein.viewModel
import com.alvavia.usurvey.analytics.AnalyticsAppScreen
import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.ui.arch.fragment.BaseStatefulFragment
import com.alvavia.usurvey.ui.arch.fragment.WrapperDialogFragment
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel
import com.alvavia.usurvey.ui.model.form.TextViewModel

/**
 * The device edit dialog (DeviceCustomizeFragment in WrapperDialogFragment): its factory, fragment
 * base, view model contract, requests and events. DeviceCustomize.java (src/other) is a later
 * version's contract.
 */
object DeviceCustomize {

    /**
     * The key "mac" is the one VM.mac reads; the dialog is not closed by a touch outside it.
     */
    fun newInstance(mac: String): DialogFragment =
        WrapperDialogFragment.withFragment<DeviceCustomizeFragment>(Bundle().apply { putString("mac", mac) }, false)

    sealed class Request {
        data class NameChanged(val newName: String) : Request()
        object BtnOkClicked : Request()
        object BtnCancelClicked : Request()
    }

    sealed class Event {
        object DismissDialog : Event()
    }

    abstract class VM : BaseViewModel<Request, Event>() {
        abstract val name: LiveData<TextViewModel>
        abstract val btnOkEnabled: LiveData<Boolean>

        /**
         * Read from the arguments on first use; a dialog without a valid "mac" fails here.
         */
        protected val mac: HwAddress by lazy {
            HwAddress.parse(args.getString("mac")) ?: throw IllegalStateException("mac required")
        }
    }

    abstract class F : BaseStatefulFragment<VM>() {
        override val primaryViewModel: VM by viewModel()
        override val analyticsScreen: AnalyticsAppScreen = AnalyticsAppScreen.DEVICE_EDIT
    }
}
