package com.alvavia.usurvey.ui.app.speedtest.a2a

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alvavia.lib.unimvvm2.kodein.viewModel
import com.alvavia.usurvey.ui.arch.fragment.bs.BaseStatefulBSFragment
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.view.device.selector.DeviceSelector
import io.reactivex.Flowable

/**
 * The bottom sheet that offers an app-to-app speed test with the peers that discovery found. The
 * activity shows it while ManagerVM.visible is true; the sheet itself runs on VM.
 */
object App2AppSpeedtestDiscoveryPopup {

    sealed class Request {
        class EndpointSelected(val index: Int) : Request()
        class StartTestClicked : Request()
        class Dismissed : Request()
    }

    abstract class ManagerVM : BaseViewModel<Any, Any>() {
        abstract val visible: Flowable<Boolean>
    }

    abstract class VM : BaseViewModel<Request, Any>() {
        abstract val title: Flowable<Text>
        abstract val endpoints: Flowable<List<DeviceSelector.Item>>
    }

    abstract class F : BaseStatefulBSFragment<VM>() {
        override val primaryViewModel: VM by viewModel()
    }

    fun newFragment(): BottomSheetDialogFragment = App2AppSpeedtestDiscoveryPopupFragment()
}
