/*
 * Base fragment for survey screens that turns lifecycle callbacks into events sent through
 * dispatch, so the presenter driving model M can react to fresh creation, resume and pause. It
 * also logs UI action stream errors with Timber after the parent's handling. It offers a helper
 * that fills an error icon and message into views the caller supplies.
 */
package com.alvavia.usurvey.ui.base.legacy.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.alvavia.common.ui.extensions.setVisible
import com.alvavia.common.ui.fragment.BaseUIActionFragment
import com.alvavia.common.utility.tint
import com.alvavia.usurvey.R
import com.alvavia.usurvey.ui.base.legacy.ViewFreshCreationEvent
import com.alvavia.usurvey.ui.base.legacy.ViewPausedEvent
import com.alvavia.usurvey.ui.base.legacy.ViewResumedEvent
import com.alvavia.usurvey.ui.base.legacy.presenter.BaseUSurveyPresenter
import com.alvavia.usurvey.utility.getColorFromAttr
import com.alvavia.usurvey.utility.getVectorDrawable
import timber.log.Timber

abstract class BaseUSurveyFragment<M, out P : BaseUSurveyPresenter<M>> : BaseUIActionFragment<M, P>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null saved state means the view was built from scratch rather than restored, so this
        // event does not fire again when the fragment is recreated from saved state.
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
        Timber.e(throwable)
    }

    protected fun updateErrorViews(error: Throwable?, content: View, imageView: ImageView, textView: TextView, actionButton: Button) {

        // The content view is visible exactly when an error is present. With a null error only
        // that visibility changes, and the text, image and button keep their earlier state.
        content.setVisible(error != null)

        if (error != null) {
            actionButton.setVisible(false)
            textView.text = error.message
            imageView.setImageDrawable(
                    getVectorDrawable(viewContext, R.drawable.ic_error_outline_black_24dp).tint(requireContext().getColorFromAttr(R.attr.iconColorSecondary)))
        }
    }

    open fun onBackPressed(): Boolean
            = false

}
