/*
 * Refuses to create anything, so lookups through it only return ViewModels already in the given
 * store.
 */
package com.alvavia.lib.unimvvm2.kodein

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class ParentViewModelFactory : ViewModelProvider.Factory {
  override fun <T : ViewModel> create(modelClass: Class<T>): T =
    throw UnsupportedOperationException("Unable to create a parent ViewModel")
}
