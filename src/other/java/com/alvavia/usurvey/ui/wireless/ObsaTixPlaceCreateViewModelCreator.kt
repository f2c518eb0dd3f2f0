package com.alvavia.usurvey.ui.wireless

import com.alvavia.lib.unimvvm2.kodein.ViewModelParams
import com.alvavia.lib.unimvvm2.kodein.prepareInstance
import com.alvavia.usurvey.ui.wireless.obsatix.ObsaTixPlaceCreateVM
import org.kodein.di.bindings.BindingDI

// Creates the view model and prepares it with the given params before handing it out
class ObsaTixPlaceCreateViewModelCreator(
    private val creator: BindingDI<*>.() -> ObsaTixPlaceCreateVM
) : (BindingDI<*>, ViewModelParams) -> ObsaTixPlaceCreateVM {
    /**
     * Runs creator with bindingDi as receiver, then prepares the result with params before
     * returning it.
     */
    override fun invoke(bindingDi: BindingDI<*>, params: ViewModelParams): ObsaTixPlaceCreateVM {
        return bindingDi.creator().also {
            // Preparation happens before the instance is returned, so callers never receive an
            // unprepared view model.
            prepareInstance(it, params, bindingDi.di)
        }
    }
}
