/*
 * Builds an ObsaTixPlaceCreateVM inside a Kodein binding, resolving its one dependency from the
 * container each time the creator is invoked.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.model.obsatix.ObsaTixPlacesManager
import com.alvavia.usurvey.ui.wireless.obsatix.ObsaTixPlaceCreateVM
import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

/**
 * Only the untagged ObsaTixPlacesManager binding is matched.
 */
internal object ObsaTixPlaceCreateVMCreator : Function1<BindingDI<*>, ObsaTixPlaceCreateVM> {
    override fun invoke(receiver: BindingDI<*>): ObsaTixPlaceCreateVM = with(receiver) {
        // Resolution throws if the container holds no matching binding.
        ObsaTixPlaceCreateVM(instance<ObsaTixPlacesManager>())
    }
}
