/*
 * Base fragment for this app's screens: it turns lifecycle callbacks into UI events passed to
 * dispatch and logs errors from the action stream. It also offers a helper that fills in a set of
 * error views. Each event is dispatched after the superclass callback has run.
 */
package com.alvavia.usurvey.ui.base.fragment

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.alvavia.common.ui.extensions.setVisible
import com.alvavia.common.ui.fragment.BaseUIActionFragment
import com.alvavia.common.utility.tintWithResource
import com.alvavia.usurvey.R
import com.alvavia.usurvey.ui.base.ViewFreshCreationEvent
import com.alvavia.usurvey.ui.base.ViewPausedEvent
import com.alvavia.usurvey.ui.base.ViewResumedEvent
import com.alvavia.usurvey.ui.base.presenter.BaseUSurveyPresenter
import com.alvavia.usurvey.utility.getVectorDrawable

import timber.log.Timber

abstract class BaseUSurveyFragment<M: Any, P : BaseUSurveyPresenter<M>> : BaseUIActionFragment<M, P>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A saved state means the fragment is being recreated, so the fresh creation event fires
        // only on the first creation.
        if (savedInstanceState == null) dispatch(ViewFreshCreationEvent())
    }

    override fun onResume() {
        super.onResume()
        dispatch(ViewResumedEvent())
    }

    override fun onPause() {
        super.onPause()
        dispatch(ViewPausedEvent())
    }

    override fun processUIActionStreamError(throwable: Throwable) {
        super.processUIActionStreamError(throwable)
        // The error is logged after the superclass has finished its own handling.
        Timber.e(throwable)
    }

    /**
     * The base returns false, and subclasses override it to report a different result.
     */
    open fun onBackPressed(): Boolean = false

    protected fun updateErrorViews(error: Throwable?, content: View, imageView: ImageView, textView: TextView, actionButton: Button) {

        // The container is shown only when an error is present. A null error hides it and leaves
        // the other views unchanged.
        content.setVisible(error != null)
        if (error != null) {
            actionButton.setVisible(false)
            textView.text = error.message
            // The icon is tinted with DST_IN, so the secondary icon colour is applied through the
            // drawable's alpha.
            imageView.setImageDrawable(
                    getVectorDrawable(viewContext, R.drawable.ic_error_outline_black_24dp)
                            .tintWithResource(R.color.default_icon_secondary, PorterDuff.Mode.DST_IN))
        }
    }
}
