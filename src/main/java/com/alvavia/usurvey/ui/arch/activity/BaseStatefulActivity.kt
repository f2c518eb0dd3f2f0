/*
 * Ties an activity to its primary ViewModel. onCreate restores the ViewModel from a saved bundle,
 * then subscribes to the binding stream until the activity is destroyed. onSaveInstanceState
 * writes the ViewModel's state into the same bundle the activity saves.
 */
package com.alvavia.usurvey.ui.arch.activity

import android.os.Bundle
import com.alvavia.lib.unimvvm2.view.PrimaryModelStatefulView
import com.alvavia.lib.unimvvm2.view.UnifiedView
import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel
import com.alvavia.usurvey.logging.Logging
import com.alvavia.usurvey.ui.arch.DisposalState
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import timber.log.Timber

/**
 * Base activity bound to its primary ViewModel.
 * Restores and saves the ViewModel's instance state together with the activity.
 *
 * [VM] is generic parameter of related ViewModel
 */
@Suppress("LeakingThis")
abstract class BaseStatefulActivity<VM : SealedViewModel<*, *>> : BaseReactiveActivity(),
    PrimaryModelStatefulView<VM>, UnifiedView, DIAware {

    /**
     * Dependencies are resolved from the nearest DI container in the Android hierarchy.
     */
    override val di: DI by closestDI()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a recreated activity has a bundle, and restoring happens before the binding below
        // is set up.
        savedInstanceState?.let {
            primaryViewModel.onRestoreInstanceState(it)
        }
        // The subscription ends at DESTROYED; errors are logged rather than thrown, and each
        // emission only writes a verbose trace.
        bindToViewModelObservable(primaryViewModel)
            .subscribeUntil(
                DisposalState.DESTROYED,
                onError = Timber::e,
                onNext = {
                    Timber.v(Logging.withTreadPrefix("bindToViewModelObservable - onNext"))
                }
            )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        primaryViewModel.onSaveInstanceState(outState)
    }
}
