/*
 * Forwards the fragment's view lifecycle and visibility-hint events to a ReactiveFragmentHelper
 * that is created on first use.
 */
package com.alvavia.usurvey.ui.arch.base.dialog

import android.os.Bundle
import android.view.View
import com.alvavia.usurvey.ui.arch.ReactiveFragmentHelper
import com.alvavia.usurvey.ui.arch.ReactiveViewContainerMixin

abstract class BaseReactiveDialogFragment : BaseDialogFragment(), ReactiveViewContainerMixin {

    /**
     * Final, so subclasses cannot replace the helper that the overrides below drive.
     */
    final override val reactiveHelper: ReactiveFragmentHelper by lazy {
        ReactiveFragmentHelper(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called after super, so the view exists when the helper reacts.
        reactiveHelper.onViewCreated()
    }

    override fun onDestroyView() {
        // Called before super tears the view down, the reverse of the creation order.
        reactiveHelper.onViewDestroyed()
        super.onDestroyView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // The helper is told before the framework records the new hint.
        reactiveHelper.onUserVisibilityHintChanged(isVisibleToUser)
        super.setUserVisibleHint(isVisibleToUser)
    }
}
