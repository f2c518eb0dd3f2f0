/*
 * Extends the shared helper with fragment-only callbacks. It emits view lifecycle and visibility
 * events into lifecycleEvents. On view destruction it first emits VIEW_DESTROYED, then calls
 * disposeState with the matching DisposalState.
 */
package com.alvavia.usurvey.ui.arch

import androidx.fragment.app.Fragment

class ReactiveFragmentHelper(fragment: Fragment) : ReactiveViewContainerHelper(fragment) {
    fun onViewCreated() {
        lifecycleEvents.onNext(LifecycleEvent.VIEW_CREATED)
    }

    fun onViewDestroyed() {
        lifecycleEvents.onNext(LifecycleEvent.VIEW_DESTROYED)
        disposeState(DisposalState.VIEW_DESTROYED)
    }

    /**
     * A repeated flag value emits the same event again, since nothing deduplicates it.
     */
    fun onUserVisibilityHintChanged(visibleToUser: Boolean) {
        if (visibleToUser) lifecycleEvents.onNext(LifecycleEvent.USER_VISIBLE)
        else lifecycleEvents.onNext(LifecycleEvent.USER_INVISIBLE)
    }
}
