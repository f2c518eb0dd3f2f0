package com.alvavia.usurvey.ui.wireless

import android.content.Context

import com.alvavia.usurvey.model.obsatix.ObsaTixPlacesManager
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import com.alvavia.usurvey.ui.wireless.obsatix.ObsaTixPlaceDetailVM

import org.kodein.di.DirectDIAware
import org.kodein.di.bindings.BindingDI
import org.kodein.type.TypeToken
import org.kodein.type.typeToken

/**
 * Creates the view model with its dependencies resolved from the DI container
 */
object ObsaTixPlaceDetailVMProvider : (BindingDI<*>) -> ObsaTixPlaceDetailVM {
    /**
     * The casts are unchecked because typeToken returns a token for the erased supertype; each Ref
     * class pins the generic type so the cast matches what the container binds.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(binding: BindingDI<*>): ObsaTixPlaceDetailVM {
        // The binding must also be DirectDIAware, otherwise this cast throws before any dependency
        // is resolved.
        val directDI = (binding as DirectDIAware).directDI
        // Arguments are resolved in constructor order with no tag, so each type needs an untagged
        // binding.
        return ObsaTixPlaceDetailVM(
                directDI.Instance(typeToken(ContextRef11().superType) as TypeToken<Context>, null),
                directDI.Instance(typeToken(ObsaTixPlacesManagerRef11().superType) as TypeToken<ObsaTixPlacesManager>, null),
                directDI.Instance(typeToken(ViewRouterRef11().superType) as TypeToken<ViewRouter>, null)

        )
    }
}
