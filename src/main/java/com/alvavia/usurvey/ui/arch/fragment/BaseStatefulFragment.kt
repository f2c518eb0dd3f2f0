/*
 * Base for fragments backed by one primary view model. The view model's saved state is restored
 * before the base onCreate and is written back on every instance save. It can optionally stay
 * subscribed to the view model binding until the fragment is destroyed. Once the view exists, it
 * connects to the view model and then registers request emitters.
 */
package com.alvavia.usurvey.ui.arch.fragment

import android.os.Bundle
import android.view.View
import com.alvavia.lib.unimvvm2.view.PrimaryModelStatefulView
import com.alvavia.lib.unimvvm2.view.UnifiedStatefulView
import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel
import com.alvavia.usurvey.logging.Logging
import com.alvavia.usurvey.ui.arch.DisposalState
import timber.log.Timber

abstract class BaseStatefulFragment<VM : SealedViewModel<*, *>> : BaseViewBindingFragment(),
  PrimaryModelStatefulView<VM>,
  UnifiedStatefulView {

  open val bindLifecycleToViewModel: Boolean = true

  override fun onCreate(savedInstanceState: Bundle?) {
    // The restore runs before super.onCreate, so the view model already holds its saved state when
    // base creation logic runs.
    savedInstanceState?.also { primaryViewModel.onRestoreInstanceState(it) }

    super.onCreate(savedInstanceState)

    // Subclasses override this with false to skip the subscription; any errors are only logged.
    if (bindLifecycleToViewModel) {
      bindToViewModelObservable(primaryViewModel).subscribeUntil(
        state = DisposalState.DESTROYED,
        onError = { Timber.e(it) },
        onNext = { Timber.v(Logging.withTreadPrefix("bindToViewModelObservable - onNext")) }
      )
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)

    primaryViewModel.onSaveInstanceState(outState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // This runs after super.onViewCreated has notified the reactive helper, and before the request
    // emitters are registered.
    onViewModelConnected(savedInstanceState)
    registerRequestEmitters(savedInstanceState)
  }

}
