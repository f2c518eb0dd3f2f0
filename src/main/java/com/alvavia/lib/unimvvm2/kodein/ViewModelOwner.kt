/*
 * Wraps an activity or fragment so callers can get ViewModels from its own store, using a given
 * factory, or from the store above it without creating one. An activity has no store above it, so
 * its parent lookup always throws; a fragment uses its parent fragment and falls back to the
 * activity.
 */
package com.alvavia.lib.unimvvm2.kodein

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * This abstraction serve as an low-level access to parent component, i.e. activity or fragment
 */
sealed class ViewModelOwner {
  abstract fun <VM : ViewModel> ownedViewModel(
    clazz: Class<VM>,
    factory: ViewModelProvider.Factory
  ): VM

  abstract fun <VM : ViewModel> parentViewModel(
    clazz: Class<VM>
  ): VM

  /**
   * Reified shortcuts that pass the class of VM to the abstract overloads.
   */
  inline fun <reified VM : ViewModel> ownedViewModel(
    factory: ViewModelProvider.Factory
  ): VM = ownedViewModel(VM::class.java, factory)

  inline fun <reified VM : ViewModel> parentViewModel(): VM =
    parentViewModel(VM::class.java)

  class Activity(private val activity: FragmentActivity) : ViewModelOwner() {
    override fun <VM : ViewModel> ownedViewModel(
      clazz: Class<VM>,
      factory: ViewModelProvider.Factory
    ): VM = ViewModelProvider(activity, factory).get(clazz)

    override fun <VM : ViewModel> parentViewModel(clazz: Class<VM>): VM =
      throw UnsupportedOperationException("Activity doesn't have a parent!!!")
  }

  class Fragment(private val fragment: androidx.fragment.app.Fragment) : ViewModelOwner() {
    override fun <VM : ViewModel> ownedViewModel(
      clazz: Class<VM>,
      factory: ViewModelProvider.Factory
    ): VM = ViewModelProvider(fragment, factory).get(clazz)

    override fun <VM : ViewModel> parentViewModel(clazz: Class<VM>): VM {
      val parent = fragment.parentFragment
      val factory = ParentViewModelFactory()
      // Both providers use ParentViewModelFactory, so the ViewModel must already be stored there;
      // requireActivity throws if the fragment is not attached.
      return (parent?.let { ViewModelProvider(it, factory) }
        ?: ViewModelProvider(fragment.requireActivity(), factory))
        .get(clazz)
    }
  }
}
