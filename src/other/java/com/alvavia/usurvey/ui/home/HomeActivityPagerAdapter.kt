/*
 * Supplies the home pager with one fragment per HomeSection, so page positions follow the enum's
 * declaration order.
 */
package com.alvavia.usurvey.ui.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.alvavia.usurvey.ui.discovery.list.DiscoveryListFragment
import com.alvavia.usurvey.ui.signal.list.SurveyListMainFragment
import com.alvavia.usurvey.ui.speedtest.board.SpeedtestBoardFragment
import com.alvavia.usurvey.ui.wifi.channels.ChannelsFragment

class HomeActivityPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    override fun getCount(): Int = HomeSection.values().size

    /**
     * Matches the position against each section's ordinal. For example, position 2 equals
     * DISCOVERY.ordinal and yields a DiscoveryListFragment, and a section added without a branch
     * here makes its page throw IllegalStateException.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        HomeSection.LIST.ordinal -> SurveyListMainFragment.newInstance()
        HomeSection.CHANNELS.ordinal -> ChannelsFragment.newInstance()
        HomeSection.DISCOVERY.ordinal -> DiscoveryListFragment.newInstance()
        HomeSection.SPEED_TEST.ordinal -> SpeedtestBoardFragment.newInstance()
        else -> throw IllegalStateException("not supported position")
    }

}
