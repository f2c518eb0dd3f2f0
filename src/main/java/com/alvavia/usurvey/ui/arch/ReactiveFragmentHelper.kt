package com.alvavia.usurvey.ui.arch

import androidx.fragment.app.Fragment

class ReactiveFragmentHelper(fragment: Fragment) : ReactiveViewContainerHelper(fragment) {
    fun onViewCreated() {
        lifecycleEventProcessor.onNext(LifecycleEvent.VIEW_CREATED)
    }

    /**
     * Event is emitted before disposing, so subscribers still see VIEW_DESTROYED.
     */
    fun onViewDestroyed() {
        lifecycleEventProcessor.onNext(LifecycleEvent.VIEW_DESTROYED)
        disposeAll(DisposalState.VIEW_DESTROYED)
    }

    fun onUserVisibilityHintChanged(visibleToUser: Boolean) {
        if (visibleToUser) lifecycleEventProcessor.onNext(LifecycleEvent.USER_VISIBLE)
        else lifecycleEventProcessor.onNext(LifecycleEvent.USER_INVISIBLE)
    }
}
