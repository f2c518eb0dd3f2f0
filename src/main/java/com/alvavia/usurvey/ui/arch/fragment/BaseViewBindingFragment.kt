/*
 * A lazily created ReactiveFragmentHelper follows the fragment's view. It hears of view creation
 * after the base fragment handles it, and of view destruction before the base tears it down. It
 * also gets every user visibility hint before the base records it.
 */
package com.alvavia.usurvey.ui.arch.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.alvavia.usurvey.ui.arch.LiveDataContainerMixin
import com.alvavia.usurvey.ui.arch.ReactiveFragmentHelper
import com.alvavia.usurvey.ui.arch.ReactiveViewContainerMixin

/**
 * Base fragment that forwards view lifecycle and visibility changes to a [ReactiveFragmentHelper]
 * and observes live data with the view lifecycle owner.
 */
abstract class BaseViewBindingFragment
  : BaseFragment(), ReactiveViewContainerMixin, LiveDataContainerMixin {

  final override val reactiveHelper: ReactiveFragmentHelper by lazy { ReactiveFragmentHelper(this) }
  // This is usable only while a view exists, because viewLifecycleOwner throws outside that
  // window.
  final override val liveDataLifecycleOwner: LifecycleOwner get() = viewLifecycleOwner

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    reactiveHelper.onViewCreated()
  }

  override fun onDestroyView() {
    reactiveHelper.onViewDestroyed()
    super.onDestroyView()
  }

  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    reactiveHelper.onUserVisibilityHintChanged(isVisibleToUser)
    super.setUserVisibleHint(isVisibleToUser)
  }

}
