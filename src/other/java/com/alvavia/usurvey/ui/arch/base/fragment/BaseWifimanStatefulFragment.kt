/*
 * Adds to the stateful fragment an injected Analytics and a lazily resolved PermissionsViewModel.
 * The permissions model is bound in onCreate after the parent setup and unbound in onDestroy
 * before the parent teardown. Each resume reports analyticsScreen, and each permission result is
 * passed to the model as an event.
 */
package com.alvavia.usurvey.ui.arch.base.fragment

import android.os.Bundle

import com.alvavia.lib.unimvvm2.kodein.ViewModelDelegate
import com.alvavia.lib.unimvvm2.kodein.ViewModelOwner
import com.alvavia.lib.unimvvm2.kodein.ViewModelParams
import com.alvavia.lib.unimvvm2.kodein.obtainLazyKodeinFromThis
import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel
import com.alvavia.usurvey.ui.arch.permission.PermissionsViewModel
import com.alvavia.usurvey.utility.analytics.Analytics
import com.alvavia.usurvey.utility.analytics.AppScreen

import org.kodein.di.generic.instance

abstract class BaseWifimanStatefulFragment<VM : SealedViewModel<*, *>> : BaseStatefulFragment<VM>() {

    protected val analytics: Analytics by instance()

    // View model params are built from this fragment and its arguments
    private val permissionsModelDelegate = ViewModelDelegate(
            PermissionsViewModel::class.java,
            obtainLazyKodeinFromThis(),
            null,
            { ViewModelParams(ViewModelOwner.Fragment(this), arguments ?: Bundle.EMPTY) },
            false
    )
    open val permissionsModel: PermissionsViewModel by permissionsModelDelegate

    /**
     * Defaults to NOT_TRACKED, and subclasses override it so onResume reports their own screen.
     */
    open val analyticsScreen: AppScreen = AppScreen.NOT_TRACKED

    // ---------------------------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindToViewModel(permissionsModel)
    }

    override fun onResume() {
        super.onResume()
        analytics.setScreen(requireActivity(), analyticsScreen)
    }

    override fun onDestroy() {
        unbindFromViewModel(permissionsModel)
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The event carries no request code or grant results, only that a permission result
        // arrived.
        permissionsModel.dispatchToViewModel(PermissionsViewModel.Event.PermissionsStateChanged())
    }

}
