/*
 * Wraps a one-argument factory so a binding can also receive ViewModelParams. The created object
 * is cast to ViewModel, which fails for other types, and is handed to prepareInstance with the
 * params and receiver DI before return.
 */
package com.alvavia.usurvey.ui.speedtest

import androidx.lifecycle.ViewModel
import com.alvavia.lib.unimvvm2.kodein.ViewModelParams
import com.alvavia.lib.unimvvm2.kodein.prepareInstance
import org.kodein.di.bindings.BindingDI

class ViewModelCreatorB(
    private val creator: (bdi: BindingDI<*>) -> Any
): Function2<BindingDI<*>, ViewModelParams, ViewModel> {

    override fun invoke(receiver: BindingDI<*>, params: ViewModelParams): ViewModel {
        val model: ViewModel = creator(receiver) as ViewModel
        prepareInstance(model, params, receiver.di)
        return model
    }

}
