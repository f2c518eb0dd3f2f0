package com.alvavia.usurvey.ui.wireless

import com.alvavia.lib.unimvvm2.kodein.ViewModelParams
import com.alvavia.lib.unimvvm2.kodein.prepareInstance
import org.kodein.di.bindings.BindingDI

// Creates the view model and prepares it with the given params before handing it out
class WifiSignalDetailViewModelCreator(
    private val creator: BindingDI<*>.() -> WifiSignalDetailVM
) : (BindingDI<*>, ViewModelParams) -> WifiSignalDetailVM {
    /**
     * Runs creator with bindingDi as receiver, so the lambda can resolve its dependencies from the
     * binding scope.
     */
    override fun invoke(bindingDi: BindingDI<*>, params: ViewModelParams): WifiSignalDetailVM {
        return bindingDi.creator().also {
            // Preparation happens before the instance is returned, using the container taken from
            // bindingDi.
            prepareInstance(it, params, bindingDi.di)
        }
    }
}
