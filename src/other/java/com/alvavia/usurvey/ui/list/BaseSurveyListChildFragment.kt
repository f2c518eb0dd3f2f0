/*
 * Base for list fragments nested inside SurveyListMainFragment that put their options menu on the
 * parent's toolbar instead of their own. Creating the view runs the setup hook and then the bind
 * hook, destroying the view runs the destroy hook, and subclasses can call rebindOptionsMenu to
 * bind again.
 */
package com.alvavia.usurvey.ui.list

import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alvavia.usurvey.ui.base.fragment.BaseUSurveyFragment
import com.alvavia.usurvey.ui.base.presenter.BaseUSurveyPresenter

abstract class BaseSurveyListChildFragment<M, P : BaseUSurveyPresenter<M>> : BaseUSurveyFragment<M, P>() {

    /**
     * Null when the parent is missing or is not a SurveyListMainFragment, so every hook below is
     * then skipped or receives null.
     */
    protected val surveyListMainFragment: SurveyListMainFragment?
        get() = parentFragment as? SurveyListMainFragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Setup may get null, but bind runs only with a real toolbar, so bind hooks can assume one
        // exists.
        onSetupOptionsMenu(surveyListMainFragment?.toolbar)
        surveyListMainFragment?.toolbar?.let { onBindOptionsMenu(it) }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the base teardown and receives null once the parent toolbar is gone, so
        // overrides must handle null.
        onDestroyOptionsMenu(surveyListMainFragment?.toolbar)
    }

    /**
     * Lets subclasses refresh menu items after their state changes; does nothing when there is no
     * parent toolbar.
     */
    protected open fun rebindOptionsMenu() {
        surveyListMainFragment?.toolbar?.let { onBindOptionsMenu(it) }
    }

    /**
     * All three hooks default to empty, so subclasses override only the stages they need.
     */
    protected open fun onSetupOptionsMenu(toolbar: Toolbar?) {}

    protected open fun onBindOptionsMenu(toolbar: Toolbar) {}

    protected open fun onDestroyOptionsMenu(toolbar: Toolbar?) {}

}
