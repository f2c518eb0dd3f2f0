/*
 * Forwards view creation, view destruction and user-visibility-hint changes to a
 * ReactiveFragmentHelper built for this fragment on first use.
 */
package com.alvavia.usurvey.ui.arch.base.fragment

import android.os.Bundle
import android.view.View
import com.alvavia.usurvey.ui.arch.base.ReactiveFragmentHelper
import com.alvavia.usurvey.ui.arch.base.ReactiveViewContainerMixin

abstract class BaseReactiveFragment : BaseFragment(), ReactiveViewContainerMixin {

    final override val reactiveHelper: ReactiveFragmentHelper by lazy { ReactiveFragmentHelper(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the base setup, so the helper sees a prepared view.
        reactiveHelper.onViewCreated()
    }

    override fun onDestroyView() {
        // Notifies the helper before the framework tears the view down.
        reactiveHelper.onViewDestroyed()
        super.onDestroyView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        reactiveHelper.onUserVisibilityHintChanged(isVisibleToUser)
        super.setUserVisibleHint(isVisibleToUser)
    }

}
