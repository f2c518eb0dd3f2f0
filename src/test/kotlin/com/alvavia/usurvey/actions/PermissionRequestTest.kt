/*
 * Opens the Wi-Fi page of the home screen, taps its permission button, and compares the
 * permissions the activity asked for with those the package declares. The request is caught by
 * polling Robolectric's record of the last permission request, idling the main looper up to 300
 * times with a 10 ms sleep between rounds.
 */
package com.alvavia.usurvey.actions

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.model.ui.state.AppUIStateManager
import com.alvavia.usurvey.ui.app.home.Home
import com.alvavia.usurvey.ui.app.home.HomeFragment
import com.alvavia.usurvey.ui.app.wireless.WirelessHomeFragment
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The Wi-Fi section's button asks for the location permission; Android grants only a permission
 * that the app's manifest declares, so the request must name declared ones.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionRequestTest {

    private val app = RuntimeEnvironment.getApplication() as WifimanApplication

    @Test
    fun wifiSectionAsksForTheLocationPermissionTheAppDeclares() {
        app.godKodein.direct.instance<AppUIStateManager>().init().blockingAwait()
        val activity = Robolectric.buildActivity(WifimanWrapperActivity::class.java, Home.newIntent().invoke(app)).setup().get()
        val home = activity.supportFragmentManager.findFragmentByTag("root_fragment") as HomeFragment
        // setCurrentItem only queues the switch; idling the looper below lets the Wi-Fi fragment
        // be created.
        home.ui.bottomNavigation.setCurrentItem(2) // Home.screens: speed test, dashboard, Wi-Fi, discovery
        shadowOf(Looper.getMainLooper()).idle()
        val section = home.childFragmentManager.fragments.filterIsInstance<WirelessHomeFragment>().single()

        // ui is nullable, and !! fails the test at once if the section has no UI yet.
        section.ui!!.permissionContent.button.button.performClick()
        var requested: Array<String>? = null
        for (attempt in 1..300) {
            shadowOf(Looper.getMainLooper()).idle()
            // lastRequestedPermission stays null until a request is made, and its first non-null
            // value ends the loop.
            requested = shadowOf(activity).lastRequestedPermission?.requestedPermissions
            if (requested != null) break
            Thread.sleep(10)
        }

        // With GET_PERMISSIONS, requestedPermissions lists the uses-permission entries of the
        // manifest; !! treats a package that declares none as a failure.
        val declared = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!.toList()
        assertTrue(requested!!.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        // Every requested name must be among the declared ones, while declared names that go
        // unrequested do not matter.
        assertTrue(declared.containsAll(requested.toList()))
    }
}
