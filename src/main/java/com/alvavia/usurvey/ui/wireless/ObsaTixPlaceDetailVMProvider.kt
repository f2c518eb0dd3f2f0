/*
 * Lets a kodein binding build the place detail view model by resolving a Context, the places
 * manager and the view router from the container.
 */
package com.alvavia.usurvey.ui.wireless

import android.content.Context

import com.alvavia.usurvey.model.obsatix.ObsaTixPlacesManager
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import com.alvavia.usurvey.ui.wireless.obsatix.ObsaTixPlaceDetailVM

import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

/**
 * Creates the view model with its dependencies resolved from the DI container
 */
object ObsaTixPlaceDetailVMProvider : (BindingDI<*>) -> ObsaTixPlaceDetailVM {
    override fun invoke(binding: BindingDI<*>): ObsaTixPlaceDetailVM {
        // Arguments follow the constructor's order, and if any of these types has no binding,
        // kodein throws when this view model is requested.
        return ObsaTixPlaceDetailVM(
                binding.instance<Context>(),
                binding.instance<ObsaTixPlacesManager>(),
                binding.instance<ViewRouter>()
        )
    }
}
