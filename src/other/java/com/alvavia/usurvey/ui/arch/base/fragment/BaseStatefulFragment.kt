/*
 * Base fragment that ties one primary view model to the fragment's saved state and lifecycle. In
 * onCreate it runs the parent setup first. It then restores the model from the bundle, which
 * happens only when the fragment is recreated. Next it may subscribe to the model's binding
 * stream. onSaveInstanceState writes the model's state back into the outgoing bundle.
 */
package com.alvavia.usurvey.ui.arch.base.fragment

import android.os.Bundle

import com.crashlytics.android.Crashlytics
import com.alvavia.lib.unimvvm2.view.PrimaryModelStatefulView
import com.alvavia.lib.unimvvm2.view.UnifiedView
import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel
import com.alvavia.usurvey.ui.arch.base.DisposalState

import timber.log.Timber

abstract class BaseStatefulFragment<VM : SealedViewModel<*, *>> : BaseReactiveFragment(),
        PrimaryModelStatefulView<VM>, UnifiedView {

    /**
     * Subclasses override this with false to skip the binding subscription in onCreate, while
     * restore and save still run.
     */
    open val bindLifecycleToViewModel: Boolean = true

    // ---------------------------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super<BaseReactiveFragment>.onCreate(savedInstanceState)

        // Restore ViewModel state
        if(savedInstanceState != null) {
            primaryViewModel.onRestoreInstanceState(savedInstanceState)
        }

        // Bind to ViewModel
        if(bindLifecycleToViewModel) {
            // Errors go to Crashlytics instead of being rethrown, and each emission is only logged
            // at verbose level. subscribeUntil ties the subscription to DisposalState.DESTROYED.
            bindToViewModelObservable(primaryViewModel)
                    .subscribeUntil(
                            which = DisposalState.DESTROYED,
                            onError = { Crashlytics.logException(it) },
                            onNext = { Timber.v("bindToViewModelObservable - onNext") }
                    )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super<BaseReactiveFragment>.onSaveInstanceState(outState)

        // Save ViewModel state
        primaryViewModel.onSaveInstanceState(outState)
    }
}
