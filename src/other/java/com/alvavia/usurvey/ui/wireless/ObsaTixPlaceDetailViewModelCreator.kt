package com.alvavia.usurvey.ui.wireless

import com.alvavia.lib.unimvvm2.kodein.ViewModelParams
import com.alvavia.lib.unimvvm2.kodein.prepareInstance
import com.alvavia.usurvey.ui.wireless.obsatix.ObsaTixPlaceDetailVM
import org.kodein.di.bindings.BindingDI

// Creates the view model and prepares it with the given params before handing it out
class ObsaTixPlaceDetailViewModelCreator(
    private val creator: BindingDI<*>.() -> ObsaTixPlaceDetailVM
) : (BindingDI<*>, ViewModelParams) -> ObsaTixPlaceDetailVM {
    /**
     * Runs creator with bindingDi as receiver, then prepares the result with params before
     * returning it.
     */
    override fun invoke(bindingDi: BindingDI<*>, params: ViewModelParams): ObsaTixPlaceDetailVM {
        return bindingDi.creator().also {
            // Preparation happens before the instance is returned, so callers never receive an
            // unprepared view model.
            prepareInstance(it, params, bindingDi.di)
        }
    }
}
