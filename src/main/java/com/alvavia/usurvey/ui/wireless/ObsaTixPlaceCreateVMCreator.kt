package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.model.obsatix.ObsaTixPlacesManager
import com.alvavia.usurvey.ui.wireless.obsatix.ObsaTixPlaceCreateVM
import org.kodein.di.bindings.BindingDI
import org.kodein.type.TypeToken
import org.kodein.type.typeToken

/**
 * The cast gives the untyped token from superType the ObsaTixPlacesManager type.
 */
@Suppress("UNCHECKED_CAST")
internal object ObsaTixPlaceCreateVMCreator : Function1<BindingDI<*>, ObsaTixPlaceCreateVM> {
    override fun invoke(receiver: BindingDI<*>): ObsaTixPlaceCreateVM {
        // The null tag means only the untagged ObsaTixPlacesManager binding is matched.
        val arg0 = receiver.directDI.Instance(typeToken(ObsaTixPlacesManagerTypeRef().superType) as TypeToken<ObsaTixPlacesManager>, null)
        return ObsaTixPlaceCreateVM(arg0)
    }
}
