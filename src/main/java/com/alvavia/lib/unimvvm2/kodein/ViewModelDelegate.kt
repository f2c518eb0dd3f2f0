/*
 * Property delegate that, on each read, rebuilds the params and fetches the ViewModel from the
 * owner's store or, when asked, from its parent's store.
 */
package com.alvavia.lib.unimvvm2.kodein

import androidx.lifecycle.ViewModel
import org.kodein.di.DI
import kotlin.reflect.KProperty

class ViewModelDelegate<T : ViewModel>(
  private val viewModelClass: Class<T>,
  private val lazyKodein: () -> DI,
  private val tag: Any?,
  private val params: () -> ViewModelParams,
  private val retrieveFromParent: Boolean = false
) {
  operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
    val params = params()
    return if (retrieveFromParent) {
      // The parent path never touches Kodein, so a missing ViewModel throws instead of being
      // created.
      params.owner.parentViewModel(viewModelClass)
    } else {
      params.owner.ownedViewModel(viewModelClass, KodeinViewModelFactory(tag, params, lazyKodein))
    }
  }
}
