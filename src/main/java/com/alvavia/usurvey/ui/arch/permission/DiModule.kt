/*
 * Registers a Kodein factory that builds a new PermissionsViewModelImpl for each ViewModelParams.
 * It injects the bound PermissionsManager and runs prepareInstance with those params and this
 * container before returning the view model.
 */
package com.alvavia.usurvey.ui.arch.permission

import com.alvavia.lib.unimvvm2.kodein.ViewModelParams
import com.alvavia.lib.unimvvm2.kodein.prepareInstance
import com.alvavia.usurvey.model.android.permissions.PermissionsManager
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.factory
import org.kodein.di.instance

val uiPermissionModule = DI.Module("ui.permission") {
    bind<PermissionsViewModel>() with factory { params: ViewModelParams ->
        val androidPermissionsManager: PermissionsManager = instance()
        PermissionsViewModelImpl(androidPermissionsManager).also { viewModel ->
            viewModel.prepareInstance(params, di)
        }
    }
}
