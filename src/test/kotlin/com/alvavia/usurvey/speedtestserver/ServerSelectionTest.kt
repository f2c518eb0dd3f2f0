/*
 * Drives the app's UI under Robolectric: it opens home, waits for the speed-test dashboard
 * fragment, presses its Servers button and opens the screen that the button starts. After clicking
 * that screen's second row, it checks that the server manager reports a Manual selection whose URL
 * is the SpeedtestStubServer's. The directory URL reaches the app through a system property set in
 * init, and GodKodeinHolder points at the app's container while the test runs. @After undoes both
 * and stops the server. The private await drains the main looper and polls, because UI and Rx work
 * finish asynchronously.
 */
package com.alvavia.usurvey.speedtestserver

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.alvavia.stubs.speedtest.SpeedtestStubServer
import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.di.GodKodeinHolder
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest
import com.alvavia.usurvey.model.ui.state.AppUIStateManager
import com.alvavia.usurvey.ui.app.home.Home
import com.alvavia.usurvey.ui.app.home.HomeFragment
import com.alvavia.usurvey.ui.app.speedtest.dashboard.SpeedtestDashboardFragment
import com.alvavia.usurvey.ui.app.speedtest.internet.server.InternetSpeedtestServerSelectionFragment
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The speed-test section's Servers button: the server list of the directory and the user's pick. */
@RunWith(RobolectricTestRunner::class)
class ServerSelectionTest {

    private val app = RuntimeEnvironment.getApplication() as WifimanApplication
    private val di = app.godKodein.direct
    /**
     * Its url serves both as the directory address and, per the final assertion, as the URL of the
     * one server it lists.
     */
    private val directory = SpeedtestStubServer.start()

    init {
        // Set in init, before the test body resolves anything that reads the directory URL.
        System.setProperty("usurvey.speedtest.directory.url", directory.url)
        GodKodeinHolder.override(app.godKodein)
    }

    @After
    fun stop() {
        GodKodeinHolder.removeOverride()
        System.clearProperty("usurvey.speedtest.directory.url")
        directory.stop()
    }

    private fun await(condition: () -> Boolean) {
        // At most 1500 polls with a 10 ms sleep each, about 15 s plus looper time; the final
        // assertTrue fails the test if the condition still does not hold.
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    private fun screen(intent: Intent) =
        Robolectric.buildActivity(WifimanWrapperActivity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun serversButtonListsTheDirectorysServersAndThePickedOneBecomesTheSelectedServer() {
        di.instance<AppUIStateManager>().init().blockingAwait()
        // Sticky, so receivers registered later when the home screen starts still get this
        // broadcast.
        @Suppress("DEPRECATION") app.sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        val activity = screen(Home.newIntent().invoke(app))
        // The cast throws if the fragment tagged "root_fragment" is not a HomeFragment.
        val home = activity.supportFragmentManager.findFragmentByTag("root_fragment") as HomeFragment
        lateinit var section: SpeedtestDashboardFragment
        // The also block assigns section only when a dashboard fragment exists, so the lateinit is
        // set once await returns.
        await { home.childFragmentManager.fragments.filterIsInstance<SpeedtestDashboardFragment>().firstOrNull()?.also { section = it } != null }

        section.ui.btnServers.button.performClick()
        lateinit var next: Intent
        // Robolectric records the started intent instead of launching it; nextStartedActivity
        // returns that intent, and the test builds the screen from it by hand.
        await { shadowOf(activity).nextStartedActivity?.also { next = it } != null }

        val selection = screen(next)
        val list = selection.supportFragmentManager.fragments.filterIsInstance<InternetSpeedtestServerSelectionFragment>().single()
        // the automatic choice, then the directory's one server
        await { list.ui.adapter.itemCount == 2 }
        // The RecyclerView is either the container's first child or, failing that, the single
        // RecyclerView among its children.
        val recycler = list.ui.swipableRecycler.getChildAt(0) as? RecyclerView
            ?: (0 until list.ui.swipableRecycler.childCount).map { list.ui.swipableRecycler.getChildAt(it) }.filterIsInstance<RecyclerView>().single()
        lateinit var row: RecyclerView.ViewHolder
        // A view holder exists only after layout, which the looper draining in await lets happen.
        await { recycler.findViewHolderForAdapterPosition(1)?.also { row = it } != null }
        row.itemView.performClick()

        // Picking a server ends the selection screen, so the selection is checked only after it
        // finishes.
        await { selection.isFinishing }
        var picked: InternetSpeedtest.ServerSelection? = null
        // Polls the selection stream until it reports Manual, then disposes of it so no
        // subscription outlives the test.
        val subscription = di.instance<InternetSpeedtest.ServerManager>().observeSelection().subscribe { picked = it }
        await { picked is InternetSpeedtest.ServerSelection.Manual }
        subscription.dispose()
        assertEquals(directory.url, (picked as InternetSpeedtest.ServerSelection.Manual).server.url)
    }
}
