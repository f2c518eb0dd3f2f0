/*
 * Forwards a bottom-sheet fragment's view lifecycle to a ReactiveFragmentHelper: view creation
 * after the superclass sets up, view destruction before the superclass tears down, and
 * visibility-hint changes before the superclass records them.
 */
package com.alvavia.usurvey.ui.arch.fragment.bs

import android.os.Bundle
import android.view.View
import com.alvavia.usurvey.ui.arch.ReactiveFragmentHelper
import com.alvavia.usurvey.ui.arch.ReactiveViewContainerMixin

abstract class BaseReactiveBSFragment : BaseBSFragment(), ReactiveViewContainerMixin {

    /**
     * Created on first access and final, so subclasses share this one helper.
     */
    final override val reactiveHelper: ReactiveFragmentHelper by lazy { ReactiveFragmentHelper(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reactiveHelper.onViewCreated()
    }

    override fun onDestroyView() {
        // Called before super so the helper still sees the view.
        reactiveHelper.onViewDestroyed()
        super.onDestroyView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        reactiveHelper.onUserVisibilityHintChanged(isVisibleToUser)
        super.setUserVisibleHint(isVisibleToUser)
    }

}
