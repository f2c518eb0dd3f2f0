/*
 * Gathers the home screen's intent factory, a base fragment backed by DumbVM and the ordered tab
 * list. The order of screens, not the enum's declaration order, sets the pager's pages and the
 * bottom navigation's items.
 */
package com.alvavia.usurvey.ui.app.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alvavia.lib.unimvvm2.kodein.ViewModelDelegate
import com.alvavia.lib.unimvvm2.kodein.ViewModelOwner
import com.alvavia.lib.unimvvm2.kodein.ViewModelParams
import com.alvavia.lib.unimvvm2.kodein.obtainLazyKodeinFromThis
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity
import com.alvavia.usurvey.ui.arch.fragment.BaseStatefulFragment
import com.alvavia.usurvey.ui.arch.vm.DumbVM

object Home {
    fun newIntent(): (Context) -> Intent =
        WifimanWrapperActivity.companion.createIntent(
            HomeFragment::class.java,
            Bundle()
        )

    abstract class Fragment : BaseStatefulFragment<DumbVM>() {
        // The params lambda makes this fragment the owner and passes its arguments, or
        // Bundle.EMPTY when none were set.
        override val primaryViewModel: DumbVM by ViewModelDelegate(
            DumbVM::class.java,
            obtainLazyKodeinFromThis(),
            null,
            { ViewModelParams(ViewModelOwner.Fragment(this), arguments ?: Bundle.EMPTY) },
            false
        )
    }

    enum class Screen {
        DASHBOARD,
        WIFI,
        DISCOVERY,
        SPEEDTEST
    }

    /**
     * Index 0 here is SPEEDTEST, which HomeFragment's back handling treats as the home tab.
     * Reordering this list moves the pages, the nav items and that target together.
     */
    internal val screens = listOf(
        Screen.SPEEDTEST,
        Screen.DASHBOARD,
        Screen.WIFI,
        Screen.DISCOVERY
    )
}
