/*
 * Bottom-sheet base that ties a primary SealedViewModel to the fragment lifecycle. Saved
 * view-model state is restored before super.onCreate, and state is saved after the superclass
 * saves its own. Unless bindLifecycleToViewModel is overridden to false, it subscribes to
 * bindToViewModelObservable until DESTROYED. Once the view exists, onViewModelConnected runs
 * before registerRequestEmitters.
 */
package com.alvavia.usurvey.ui.arch.fragment.bs

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import com.alvavia.lib.unimvvm2.view.PrimaryModelStatefulView
import com.alvavia.lib.unimvvm2.view.UnifiedStatefulView
import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel
import com.alvavia.usurvey.logging.Logging
import com.alvavia.usurvey.ui.arch.DisposalState
import timber.log.Timber

abstract class BaseStatefulBSFragment<VM : SealedViewModel<*, *>> : BaseViewBindingBSFragment(),
    PrimaryModelStatefulView<VM>,
    UnifiedStatefulView {

    open val bindLifecycleToViewModel: Boolean = true

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // Runs before super.onCreate, so the view model already holds restored state while the
            // superclass creates.
            primaryViewModel.onRestoreInstanceState(savedInstanceState)
        }
        super.onCreate(savedInstanceState)
        if (bindLifecycleToViewModel) {
            // Errors are only logged with Timber, and each emission is logged verbosely with a
            // thread prefix.
            bindToViewModelObservable(primaryViewModel)
                .subscribeUntil(DisposalState.DESTROYED,
                    onError = { Timber.e(it) },
                    onNext = { Timber.v(Logging.withTreadPrefix("bindToViewModelObservable - onNext")) })
        }
    }

    @CallSuper
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        primaryViewModel.onSaveInstanceState(outState)
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the superclass onViewCreated, so the reactive helper has already seen the new
        // view.
        onViewModelConnected(savedInstanceState)
        registerRequestEmitters(savedInstanceState)
    }

}
