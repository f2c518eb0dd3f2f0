/*
 * Gives home-pager fragments a tinted menu icon in their toolbar and hands that toolbar to
 * HomeActivity's drawer toggle once the page is both visible and resumed. Visibility arrives
 * through setUserVisibleHint, which can come before or after onResume, so a flag defers the
 * handover to onResume when needed.
 */
package com.alvavia.usurvey.ui.home

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.ActionBar
import com.alvavia.common.utility.tint
import com.alvavia.usurvey.R
import com.alvavia.usurvey.ui.base.legacy.fragment.BaseUSurveyFragment
import com.alvavia.usurvey.ui.base.legacy.presenter.BaseUSurveyPresenter
import com.alvavia.usurvey.utility.getColorFromAttr
import com.alvavia.usurvey.utility.getVectorDrawable

abstract class LegacyBaseHomeActivityFragment<M, P : BaseUSurveyPresenter<M>> : BaseUSurveyFragment<M, P>() {

    protected var isVisibleInViewPager: Boolean = false
    /**
     * True when the page became visible before it was resumed; cleared when the page is hidden or
     * the handover has already run.
     */
    private var needToSetupHomeActionBarOnResume: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        getToolbar()?.navigationIcon = view.context
            .getVectorDrawable(R.drawable.ic_menu_black_24dp)
            .tint(requireContext().getColorFromAttr(R.attr.iconColorPrimary))
    }

    override fun setupActionBar(actionBar: ActionBar) {
        super.setupActionBar(actionBar)
        actionBar.setDisplayShowTitleEnabled(true)
        actionBar.setDisplayHomeAsUpEnabled(true)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isVisibleInViewPager = isVisibleToUser
        if (isVisibleToUser) {
            if (isResumed) {
                setHomeActionBarWithDrawerToThisFragment()
                needToSetupHomeActionBarOnResume = false
            } else {
                needToSetupHomeActionBarOnResume = true
            }
        } else {
            needToSetupHomeActionBarOnResume = false
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is left set here, so later resumes while the page is still visible hand over
        // the toolbar again.
        if (needToSetupHomeActionBarOnResume) {
            setHomeActionBarWithDrawerToThisFragment()
        }
    }

    /**
     * Does nothing when the host activity is not a HomeActivity.
     */
    private fun setHomeActionBarWithDrawerToThisFragment() {
        (activity as? HomeActivity)?.setToolbarWithToggle(getToolbar())
    }

}
