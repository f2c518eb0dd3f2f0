package com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.places

import androidx.lifecycle.LiveData
import com.alvavia.lib.unimvvm2.kodein.viewModel
import com.alvavia.lib.utils.rx.nullability.NullableValue
import com.alvavia.usurvey.ui.arch.fragment.bs.BaseStatefulBSFragment
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel
import com.alvavia.usurvey.ui.view.header.ReactiveToolbar
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The sheet that saves the current readings of the signal mapper as a new place, under a typed
 * name or one of the latest names. ObsaTixPlaceCreate.java (src/other) is another version.
 */
object ObsaTixPlaceCreate {

    fun newSheet(): BottomSheetDialogFragment = ObsaTixPlaceCreateFragment()

    sealed class Request {
        object ConfirmClicked : Request()
        data class CustomNameChanged(val name: String) : Request()
        object KeyboardDone : Request()
        data class PlaceSelected(val id: String) : Request()
    }

    sealed class Event {
        object Dismiss : Event()
    }

    abstract class VM : BaseViewModel<Request, Event>() {
        abstract val toolbarModel: LiveData<ReactiveToolbar.Model<Request>>
        abstract val customNameCounterMax: LiveData<NullableValue<Int>>
        abstract val latestPlaces: LiveData<List<PlacePickerAdapter.Item>>
    }

    abstract class Fragment : BaseStatefulBSFragment<VM>() {
        override val primaryViewModel: VM by viewModel()
    }
}
