/*
 * Supplies one page fragment per entry of Home.screens to a ViewPager2 and builds
 * bottom-navigation items from that same list, so page i and item i always name the same Screen.
 * Because it is built from the host fragment, FragmentStateAdapter keeps the pages as that
 * fragment's children, which is why HomeFragment can poll them for back presses.
 */
package com.alvavia.usurvey.ui.app.home

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.app.dashboard.Dashboard
import com.alvavia.usurvey.ui.app.discovery.dashboard.DiscoveryDashboard
import com.alvavia.usurvey.ui.app.speedtest.dashboard.SpeedtestDashboard
import com.alvavia.usurvey.ui.app.wireless.WirelessHome
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.Icons

class HomePagerAdapter(
    f: Fragment
) : FragmentStateAdapter(f) {
    override fun getItemCount(): Int = Home.screens.size

    /**
     * Each call makes a new fragment for the Screen at that position, so position 0 gives
     * SpeedtestDashboard. The when must cover every Screen, so a new enum value needs a branch
     * here.
     */
    override fun createFragment(position: Int): Fragment = Home.screens[position].let {
        when (it) {
            // An empty page stands for each section whose part is not in the build yet; the part
            // puts its line back.
            Home.Screen.DASHBOARD -> Dashboard.newFragment()
            Home.Screen.DISCOVERY -> DiscoveryDashboard.newFragment()
            Home.Screen.WIFI -> WirelessHome.newFragment()
            Home.Screen.SPEEDTEST -> SpeedtestDashboard.newFragment()
        }
    }

    /**
     * map keeps Home.screens order, and labels are resolved with the given context at call time.
     * WIFI alone takes its icon from a drawable resource instead of Icons.
     */
    fun createNavItems(context: Context): List<AHBottomNavigationItem> = Home.screens.map {
        when (it) {
            Home.Screen.DASHBOARD -> AHBottomNavigationItem(
                Text.Resource(R.string.home_bottom_menu_dashboard).asString(context),
                Icons.DASHBOARD.toDrawable(context)
            )
            Home.Screen.DISCOVERY -> AHBottomNavigationItem(
                Text.Resource(R.string.home_bottom_menu_discovery).asString(context),
                Icons.DISCOVERY.toDrawable(context)
            )
            Home.Screen.WIFI -> AHBottomNavigationItem(
                Text.Resource(R.string.home_bottom_menu_wifi).asString(context),
                Image.Res(R.drawable.ic_icon_wifi_2_24).toDrawable(context)
            )
            Home.Screen.SPEEDTEST -> AHBottomNavigationItem(
                Text.Resource(R.string.home_bottom_menu_speed_test).asString(context),
                Icons.SPEEDTEST.toDrawable(context)
            )
        }
    }
}
