package com.alvavia.lib.unimvvm2.kodein

import androidx.lifecycle.ViewModel
import com.alvavia.lib.unimvvm2.viewmodel.ArgsViewModel
import org.kodein.di.DI
import org.kodein.di.bindings.BindingDI
import org.kodein.di.bindings.Factory
import org.kodein.type.generic

/**
 * Difference with standard factory:
 * 1. if receiving target instance is instance of [KodeinReceiver],
 *     the kodein instance will pass intantly.
 * 2. if receiving target instance is instance of [ArgsViewModel],
 *     the args will be deliver in the newly created instance.
 */
inline fun <C : Any, reified T : ViewModel> DI.BindBuilder<C>.viewModel(
  noinline creator: BindingDI<C>.() -> T
): Factory<C, ViewModelParams, T> =
  Factory(contextType, generic<ViewModelParams>(), generic<T>()) { params: ViewModelParams ->
    creator().apply {
      // Runs inside the factory, so it happens only when a new instance is created.
      prepareInstance(params, di)
    }
  }

inline fun <C : Any, reified T : ViewModel> DI.BindBuilder<C>.viewModelWithArgs(
  noinline creator: BindingDI<C>.(args: ViewModelParams) -> T
): Factory<C, ViewModelParams, T> =
  Factory(contextType, generic<ViewModelParams>(), generic<T>()) { params: ViewModelParams ->
    creator(params).apply {
      prepareInstance(params, di)
    }
  }

/**
 * Kodein is delivered before args, so bindArgs can rely on injected dependencies.
 */
fun <T : ViewModel> T.prepareInstance(params: ViewModelParams, kodein: DI) {
  if (this is KodeinReceiver) {
    receiveKodein(kodein)
  }
  // A ViewModel implementing both interfaces gets both calls, in this order.
  if (this is ArgsViewModel<*, *>) {
    setArgs(params.args)
  }
}
