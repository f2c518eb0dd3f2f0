/*
 * Shows one saved place in a bottom sheet. newSheet stores the place id in the fragment's
 * arguments under ARG_PLACE_ID, and the view model reads it back through placeId. The view model
 * publishes a toolbar and key-value rows for the place and can send a Dismiss event.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.places

import android.os.Bundle
import androidx.lifecycle.LiveData
import com.alvavia.lib.unimvvm2.kodein.viewModel
import com.alvavia.usurvey.ui.arch.fragment.bs.BaseStatefulBSFragment
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel
import com.alvavia.usurvey.ui.view.header.ReactiveToolbar
import com.alvavia.usurvey.ui.view.list.KeyValueSingleLineAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The sheet with a saved place's readings. ObsaTixPlaceDetail.java (src/other) is another version.
 */
object ObsaTixPlaceDetail {

    private const val ARG_PLACE_ID = "placeId"

    fun newSheet(placeId: String): BottomSheetDialogFragment = ObsaTixPlaceDetailFragment().apply {
        arguments = Bundle().apply { putString(ARG_PLACE_ID, placeId) }
    }

    /**
     * The sheet's toolbar has no actions.
     */
    sealed class Request

    sealed class Event {
        object Dismiss : Event()
    }

    abstract class VM : BaseViewModel<Request, Event>() {
        /**
         * The id is read on first access and then cached. If it is missing, that access throws. A
         * lazy initializer that fails stores nothing, so the next access runs the check again.
         */
        protected val placeId: String by lazy { checkNotNull(args.getString(ARG_PLACE_ID)) { "place id required" } }

        abstract val toolbarModel: LiveData<ReactiveToolbar.Model<Request>>
        abstract val values: LiveData<List<KeyValueSingleLineAdapter.Item>>
    }

    abstract class Fragment : BaseStatefulBSFragment<VM>() {
        override val primaryViewModel: VM by viewModel()
    }
}
