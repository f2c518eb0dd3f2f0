/*
 * Adapts a one-argument view model factory into a binding function that also takes
 * ViewModelParams, returning the built instance once it has been prepared.
 */
package com.alvavia.usurvey.ui.wireless

import androidx.lifecycle.ViewModel
import com.alvavia.lib.unimvvm2.kodein.ViewModelParams
import com.alvavia.lib.unimvvm2.kodein.prepareInstance
import org.kodein.di.bindings.BindingDI

internal class ViewModelCreator6(private val creator: (BindingDI<*>) -> ViewModel) : Function2<BindingDI<*>, ViewModelParams, ViewModel> {
    override fun invoke(receiver: BindingDI<*>, params: ViewModelParams): ViewModel {
        val instance = creator(receiver)
        // Preparation must follow construction because it acts on the instance just built.
        instance.prepareInstance(params, receiver.di)
        return instance
    }
}
