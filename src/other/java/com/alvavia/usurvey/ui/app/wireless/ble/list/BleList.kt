/*
 * Defines the contract of a list screen: the request sent when a result is clicked, an event type,
 * an abstract view model that exposes content state and result items as LiveData, and an abstract
 * fragment that gets that view model from ViewModelDelegate. newFragment returns the concrete
 * BleListFragment.
 */
package com.alvavia.usurvey.ui.app.wireless.ble.list

import android.os.Bundle
import androidx.lifecycle.LiveData
import com.alvavia.lib.unimvvm2.kodein.ViewModelDelegate
import com.alvavia.lib.unimvvm2.kodein.ViewModelOwner
import com.alvavia.lib.unimvvm2.kodein.ViewModelParams
import com.alvavia.lib.unimvvm2.kodein.obtainLazyKodeinFromThis
import com.alvavia.usurvey.ui.arch.fragment.BaseStatefulFragment
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel
import com.alvavia.usurvey.ui.view.content.ScreenContent

object BleList {

    fun newFragment(): androidx.fragment.app.Fragment = BleListFragment()

    sealed class Request {
        // Carries the id from the adapter's click event, because the fragment maps each such click
        // into this request.
        class ResultClicked(val id: String) : Request()
    }

    sealed class Event

    abstract class VM : BaseViewModel<Request, Event>() {
        abstract val contentState: LiveData<ScreenContent.State>
        abstract val results: LiveData<List<BleSignalAdapter.Item>>
    }

    abstract class Fragment : BaseStatefulFragment<VM>() {
        // View model is owned by this fragment and receives its arguments
        override val primaryViewModel: VM by ViewModelDelegate(
            VM::class.java,
            obtainLazyKodeinFromThis(),
            null,
            { ViewModelParams(ViewModelOwner.Fragment(this), arguments ?: Bundle.EMPTY) },
            false
        )
    }
}
