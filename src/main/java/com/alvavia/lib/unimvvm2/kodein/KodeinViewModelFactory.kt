/*
 * Creates ViewModels for ViewModelProvider by looking up a Kodein factory binding keyed by the
 * ViewModelParams type, the requested class and the tag, then calling it with the stored params.
 */
package com.alvavia.lib.unimvvm2.kodein

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel
import org.kodein.di.DI
import org.kodein.type.erased
import org.kodein.di.direct

internal class KodeinViewModelFactory(
  private val tag: Any?,
  private val params: ViewModelParams,
  private val lazyKodein: () -> DI
) : ViewModelProvider.Factory {
  override fun <T : ViewModel> create(modelClass: Class<T>): T =
    lazyKodein().direct
      .Factory(erased(ViewModelParams::class.java), erased(modelClass), tag)
      .invoke(params)
      .also {
        // SealedViewModel results get onViewModelCreated right after they are created.
        if (it is SealedViewModel<*, *>) {
          it.onViewModelCreated()
        }
      } as T
}
