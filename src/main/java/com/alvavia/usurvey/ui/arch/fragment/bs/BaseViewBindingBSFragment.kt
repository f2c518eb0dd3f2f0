/*
 * Bottom-sheet base that forwards view lifecycle and visibility-hint events to a
 * ReactiveFragmentHelper and scopes LiveData observation to the view lifecycle.
 */
package com.alvavia.usurvey.ui.arch.fragment.bs

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.lifecycle.LifecycleOwner
import com.alvavia.usurvey.ui.arch.LiveDataContainerMixin
import com.alvavia.usurvey.ui.arch.ReactiveFragmentHelper
import com.alvavia.usurvey.ui.arch.ReactiveViewContainerMixin

abstract class BaseViewBindingBSFragment : BaseBSFragment(),
    ReactiveViewContainerMixin,
    LiveDataContainerMixin {

    /**
     * Created lazily on first access and kept for the fragment's lifetime.
     */
    final override val reactiveHelper: ReactiveFragmentHelper by lazy { ReactiveFragmentHelper(this) }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reactiveHelper.onViewCreated()
    }

    @CallSuper
    override fun onDestroyView() {
        // Notified before super.onDestroyView, while the view is still present.
        reactiveHelper.onViewDestroyed()
        super.onDestroyView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        reactiveHelper.onUserVisibilityHintChanged(isVisibleToUser)
        super.setUserVisibleHint(isVisibleToUser)
    }


    /**
     * Uses the view lifecycle, so it can only be read while a view exists; outside that time the
     * getter throws.
     */
    final override val liveDataLifecycleOwner: LifecycleOwner
        get() = viewLifecycleOwner
}
