/*
 * Exercises the ObsaTix places flow. Before each test, connect() sets a HomeNet connection with
 * signal, frequency and Wi-Fi standard, and stores the UI state. signalMapperFromHome then walks
 * from the home dashboard's button to the opened screen. Sheets are found by their fragment tags
 * through sheet(), and every wait goes through await. Stored places and the UI state are checked
 * through the application's DI container, di.
 */
package com.alvavia.usurvey.places

import android.content.Context
import android.content.Intent
import android.net.wifi.ScanResult
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.model.db.obsatix.ObsaTixPlacesDao
import com.alvavia.usurvey.model.obsatix.ObsaTixPlacesManager
import com.alvavia.usurvey.model.ui.state.AppUIStateManager
import com.alvavia.usurvey.ui.app.dashboard.DashboardFragment
import com.alvavia.usurvey.ui.app.home.Home
import com.alvavia.usurvey.ui.app.home.HomeFragment
import com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.ObsaTixFeatureDescription
import com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.places.ObsaTixPlaceCreateFragment
import com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.places.ObsaTixPlaceDetailFragment
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity
import com.alvavia.usurvey.ui.view.staticViewId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo

/**
 * The signal mapper's places, from the main screen's Signal Mapper button: a new place is saved
 * with the connection's readings and listed, a listed place opens its detail, and the screen's
 * description opens the first time.
 */
@RunWith(RobolectricTestRunner::class)
class PlacesTest {

    private val app = RuntimeEnvironment.getApplication() as WifimanApplication
    /**
     * Tests use this retriever both to set up data, such as a created place or the initialized UI
     * state, and to read back what the screens stored.
     */
    private val di = app.godKodein.direct

    /**
     * Makes up to 1000 idle-check-sleep rounds of about 10 ms each. After that the final
     * assertTrue fails the test if the condition is still false.
     */
    private fun await(condition: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    /**
     * Runs before each test, so every screen opens already connected and with the UI state stored.
     */
    @Before
    fun connect() {
        val wifiManager = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        shadowOf(wifiManager).setConnectionInfo(ShadowWifiInfo.newInstance().also {
            shadowOf(it).setSSID("HomeNet")
            shadowOf(it).setBSSID("aa:bb:cc:00:00:02")
            shadowOf(it).setRssi(-58)
            shadowOf(it).setFrequency(5180)
            // setWifiStandard is invoked by reflection on the WifiInfo. The detail test expects
            // this standard shown as 802.11ac and the 5180 frequency shown as 5 GHz.
            WifiInfo::class.java.getMethod("setWifiStandard", Int::class.javaPrimitiveType).invoke(it, ScanResult.WIFI_STANDARD_11AC)
        })
        // the session setup stores the UI state before the main screen opens, as the splash does
        di.instance<AppUIStateManager>().init().blockingAwait()
    }

    private fun open(intent: Intent) = Robolectric.buildActivity(WifimanWrapperActivity::class.java, intent).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    /** The signal mapper as the main screen's dashboard button opens it. */
    private fun signalMapperFromHome(): AppCompatActivity {
        // Performs the same steps as the dashboard test in ObsaTixTest: select the dashboard tab,
        // wait for the button, click it and open the intent it starts.
        val home = open(Home.newIntent().invoke(app))
        val homeFragment = home.supportFragmentManager.findFragmentByTag("root_fragment") as HomeFragment
        homeFragment.ui.bottomNavigation.setCurrentItem(Home.screens.indexOf(Home.Screen.DASHBOARD))
        await { homeFragment.childFragmentManager.fragments.any { it is DashboardFragment } }
        val dashboard = homeFragment.childFragmentManager.fragments.filterIsInstance<DashboardFragment>().single()
        await { dashboard.ui.obsaTixButton.root.visibility == View.VISIBLE }
        dashboard.ui.obsaTixButton.button.performClick()
        var started: Intent? = null
        // nextStartedActivity removes the intent from the queue, so it is captured the first time
        // it is not null.
        await { shadowOf(home).nextStartedActivity?.also { started = it } != null }
        return open(started!!)
    }

    /**
     * Returns null when no fragment has the tag or it is of another type, which lets await poll
     * for a sheet to appear.
     */
    private inline fun <reified T> AppCompatActivity.sheet(tag: String): T? = supportFragmentManager.findFragmentByTag(tag) as? T

    @Test
    fun featureDescriptionOpensOnTheFirstVisitOnly() {
        val screen = signalMapperFromHome()
        var sheet: ObsaTixFeatureDescription.ObsaTixFeatureDescriptionFragment? = null
        await { screen.sheet<ObsaTixFeatureDescription.ObsaTixFeatureDescriptionFragment>("obsaTixFeatureDesc")?.also { sheet = it } != null }
        // The description is expected to list three values once its adapter is filled.
        await { sheet!!.ui.valuesAdapter.itemCount == 3 }
        assertEquals("Signal Mapper", sheet!!.ui.title.text.toString())

        sheet!!.ui.bottomButton.button.performClick()
        // Either state counts as closing, since the sheet may still be being removed or may
        // already be gone.
        await { sheet!!.isRemoving || !sheet!!.isAdded }
        // Dismissing the sheet is expected to record tutorialShown in the stored UI state, which
        // is what keeps it from opening again.
        await { di.instance<AppUIStateManager>().obsaTixState().blockingFirst().tutorialShown }

        val again = signalMapperFromHome()
        // A sheet that never appears cannot be awaited, so the test idles a fixed 50 rounds, about
        // 0.5 seconds, before checking that it is absent.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(null, again.sheet<ObsaTixFeatureDescription.ObsaTixFeatureDescriptionFragment>("obsaTixFeatureDesc"))
    }

    @Test
    fun createdPlaceIsStoredWithTheReadingsAndListed() {
        val screen = signalMapperFromHome()
        // The places header's button is what opens the creation sheet.
        screen.requireViewById<View>(staticViewId("placesHeader")).findViewById<View>(staticViewId("button"))!!.performClick()
        var sheet: ObsaTixPlaceCreateFragment? = null
        await { screen.sheet<ObsaTixPlaceCreateFragment>("placeCreation")?.also { sheet = it } != null }

        val name = sheet!!.ui.nameEdit.editText!!
        name.setText("Kitchen")
        // The IME done action submits the name, and the sheet is expected to close once the place
        // is saved.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE)
        await { !sheet!!.isAdded }

        // single() requires exactly one stored place. The place takes its SSID, BSSID and signal
        // from the connection set in connect().
        val stored = di.instance<ObsaTixPlacesDao>().observePlaces().blockingFirst().single()
        assertEquals("Kitchen", stored.name)
        assertEquals("HomeNet", stored.ssid)
        // The BSSID is compared in lower case so the stored letter case does not matter.
        assertEquals("aa:bb:cc:00:00:02", stored.bssid?.lowercase())
        assertEquals(-58, stored.signal)
        val places = screen.requireViewById<RecyclerView>(staticViewId("placesRecycler"))
        // Both counts are checked: the adapter has the place and the RecyclerView has laid out its
        // row.
        await { places.adapter!!.itemCount == 1 && places.childCount == 1 }
        assertTrue(places.getChildAt(0).findViewsWithText("Kitchen"))
    }

    @Test
    fun listedPlaceOpensItsDetail() {
        // Only a name is given here. The detail is still expected to show HomeNet, the 5 GHz band
        // and 802.11ac from the current connection.
        di.instance<ObsaTixPlacesManager>().createPlace("Office").blockingAwait()
        val screen = signalMapperFromHome()
        val places = screen.requireViewById<RecyclerView>(staticViewId("placesRecycler"))
        await { places.childCount == 1 }
        places.getChildAt(0).performClick()

        var sheet: ObsaTixPlaceDetailFragment? = null
        await { screen.sheet<ObsaTixPlaceDetailFragment>("placeDetail")?.also { sheet = it } != null }
        await { sheet!!.ui.valuesAdapter.itemCount > 0 }
        assertTrue(sheet!!.ui.root.findViewsWithText("Office"))
        assertTrue(sheet!!.ui.root.findViewsWithText("HomeNet"))
        // the band and the mode as the app writes them elsewhere, not the enum constants' names
        assertTrue(sheet!!.ui.root.findViewsWithText("5 GHz"))
        assertTrue(sheet!!.ui.root.findViewsWithText("802.11ac"))
    }

    /**
     * findViewsWithText matches text that contains the given string, ignoring case. any() then
     * keeps only a TextView whose whole text equals it.
     */
    private fun View.findViewsWithText(text: String): Boolean =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.any { (it as? TextView)?.text?.toString() == text }
}
