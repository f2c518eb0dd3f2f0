/*
 * Base for fragments nested in SurveyListMainFragment that lets subclasses set up, bind and tear
 * down menu items on the parent's toolbar around their own view lifecycle. Every hook does nothing
 * unless overridden.
 */
package com.alvavia.usurvey.ui.signal.list

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alvavia.usurvey.ui.base.legacy.fragment.BaseUSurveyFragment
import com.alvavia.usurvey.ui.base.legacy.presenter.BaseUSurveyPresenter

abstract class BaseSurveyListChildFragment<M : Any, P : BaseUSurveyPresenter<M>> : BaseUSurveyFragment<M, P>() {

    /**
     * Setup receives the toolbar even when it is null, but binding runs only when a parent toolbar
     * exists. Both run before the superclass builds the view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        onSetupOptionsMenu(surveyListMainFragment?.toolbar)
        surveyListMainFragment?.toolbar?.let { onBindOptionsMenu(it) }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onDestroyOptionsMenu(surveyListMainFragment?.toolbar)
    }

    /**
     * This is null when the parent is not a SurveyListMainFragment, so binding is skipped and
     * setup and teardown get null.
     */
    protected val surveyListMainFragment: SurveyListMainFragment? get() = parentFragment as? SurveyListMainFragment

    protected open fun onSetupOptionsMenu(toolbar: Toolbar?) {
        // empty
    }

    protected open fun onBindOptionsMenu(toolbar: Toolbar) {
        // empty
    }

    protected open fun onDestroyOptionsMenu(toolbar: Toolbar?) {
        // empty
    }

    /**
     * This repeats only the binding step, so subclasses can refresh menu items without setting
     * them up again.
     */
    protected open fun rebindOptionsMenu() {
        surveyListMainFragment?.toolbar?.let { onBindOptionsMenu(it) }
    }

}
