/*
 * Pairs BaseFragment with a presenter. The presenter instance is restored in onCreate through
 * ViewHelper, connected in onStart and disconnected in onStop. As a result, the view is connected
 * only while the fragment is started.
 */
package com.alvavia.common.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import com.alvavia.common.ui.base.BaseModelView
import org.telnebex.presenter.Presenter
import org.telnebex.view.ViewHelper

abstract class BaseModelFragment<M : Any, P : Presenter<M>> : BaseFragment(), BaseModelView<M, P> {

    var enableEventActivityPassthrough = false
        protected set

    override val viewHelper: ViewHelper<M, P> = ViewHelper()

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate on every creation, including recreation with saved state.
        viewHelper.restorePresenterInstance(this, presenterClass, presenterFactory)
    }

    override fun onStart() {
        super.onStart()
        connectPresenter()
    }

    override fun onStop() {
        super.onStop()
        disconnectPresenter()
    }

}
