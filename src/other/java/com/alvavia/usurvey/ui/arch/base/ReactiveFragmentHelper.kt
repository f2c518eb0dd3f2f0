/*
 * Adds fragment-only events that the lifecycle owner does not report, so the fragment must call
 * these methods itself from its matching callbacks.
 */
package com.alvavia.usurvey.ui.arch.base

import androidx.fragment.app.Fragment

class ReactiveFragmentHelper(fragment: Fragment) : ReactiveViewContainerHelper(fragment) {

    fun onViewCreated() {
        lifecycleEventProcessor.onNext(LifecycleEvent.VIEW_CREATED)
    }

    fun onViewDestroyed() {
        lifecycleEventProcessor.onNext(LifecycleEvent.VIEW_DESTROYED)
        // Subscribers see VIEW_DESTROYED before the subscriptions scheduled for that state are
        // disposed.
        disposeAll(DisposalState.VIEW_DESTROYED)
    }

    fun onUserVisibilityHintChanged(isVisible: Boolean) {
        lifecycleEventProcessor.onNext(when {
            isVisible -> LifecycleEvent.USER_VISIBLE
            else -> LifecycleEvent.USER_INVISIBLE
        })
    }
}
