/*
 * Base for list fragments hosted inside SurveyListMainFragment that share its toolbar rather than
 * owning one. While its view is being created, it runs the setup hook and then the bind hook
 * against the parent's toolbar, before the base class builds the view. After the view is
 * destroyed, it runs the teardown hook. Subclasses override the empty hooks and may fill in the
 * search fields so that a back press collapses an open search.
 */
package com.alvavia.usurvey.ui.signal.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel
import com.alvavia.usurvey.ui.arch.BackPressAware
import com.alvavia.usurvey.ui.arch.base.fragment.BaseWifimanStatefulFragment

abstract class SignalListChildFragment<VM : SealedViewModel<*, *>> : BaseWifimanStatefulFragment<VM>(), BackPressAware {

    /**
     * Set by subclasses; while null, handleBackPressed never consumes the press.
     */
    protected open var searchView: SearchView? = null
    protected open var searchMenuItem: MenuItem? = null

    /**
     * Null when the parent is absent or of another type; the hooks then get a null toolbar or are
     * skipped.
     */
    protected val surveyListMainFragment: SurveyListMainFragment?
        get() = parentFragment as? SurveyListMainFragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Setup accepts a null toolbar, but bind runs only when a toolbar exists.
        onSetupOptionsMenu(surveyListMainFragment?.toolbar)
        surveyListMainFragment?.toolbar?.let { onBindOptionsMenu(it) }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onDestroyOptionsMenu(surveyListMainFragment?.toolbar)
    }

    protected open fun onSetupOptionsMenu(toolbar: Toolbar?) {
    }

    protected open fun onBindOptionsMenu(toolbar: Toolbar) {
    }

    protected open fun onDestroyOptionsMenu(toolbar: Toolbar?) {
    }

    /**
     * Re-runs only the bind hook, without setup.
     */
    protected open fun rebindOptionsMenu() {
        surveyListMainFragment?.toolbar?.let { onBindOptionsMenu(it) }
    }

    override fun handleBackPressed(): Boolean {
        // `!= false` treats both a missing search view and a collapsed one as "not searching", so
        // the host handles back.
        if (searchView?.isIconified != false) {
            return false
        }
        searchMenuItem?.collapseActionView()
        return true
    }
}
