/*
 * Drives the speed-test section of the home screen end to end under Robolectric, with the app's
 * real Kodein container and its real result storage. Each test builds a result from the connection
 * the shadowed phone reports now, stores it or inserts it through the DAO, and then reads it back
 * through the widget, the dashboard list, the results screen or the manager's history query.
 * Screens run on the main looper, so every wait idles that looper between checks. Stored results
 * are deleted at the end of the tests that store them, so that later tests do not count rows they
 * did not write.
 */
package com.alvavia.usurvey.speedtestui

import android.os.Looper
import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.model.db.speedtest.result.SpeedtestMeasurement
import com.alvavia.usurvey.model.db.speedtest.result.SpeedtestResultDao
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager
import com.alvavia.usurvey.model.speedtest.SpeedtestType
import com.alvavia.usurvey.model.speedtest.result.SpeedtestResult
import com.alvavia.usurvey.model.speedtest.result.SpeedtestResultDbMapping
import com.alvavia.usurvey.model.wifi.connection.WifiConnection
import com.alvavia.usurvey.ui.app.home.Home
import com.alvavia.usurvey.ui.app.home.HomeFragment
import com.alvavia.usurvey.ui.app.speedtest.dashboard.SpeedtestDashboardFragment
import com.alvavia.usurvey.ui.app.speedtest.results.SpeedtestResultsFragment
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity
import com.alvavia.usurvey.ui.view.speedtest.LastSpeedtestViewOperator
import com.alvavia.usurvey.ui.view.speedtest.last.LastSpeedtestInfo
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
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
import java.util.concurrent.TimeUnit

/** The speed-test section of the main screen, its results and the screens its actions open. */
@RunWith(RobolectricTestRunner::class)
class SpeedtestSectionTest {

    /**
     * The instance under test, whose godKodein container supplies every manager and DAO used
     * below.
     */
    private val app = RuntimeEnvironment.getApplication() as WifimanApplication
    private val di = app.godKodein.direct

    /**
     * Polls up to 500 times, idling the main looper and sleeping 10 ms between tries, which gives
     * about five seconds plus the time taken by the idles. The final assertTrue reports a
     * condition that never held as a test failure rather than returning silently.
     */
    private fun await(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    /**
     * Builds the wrapper activity for the intent through its full lifecycle, then idles the main
     * looper once so that work the activity posts at start has run before the caller inspects it.
     */
    private fun screen(intent: android.content.Intent) =
        Robolectric.buildActivity(WifimanWrapperActivity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }

    /** The first value, read while the main looper runs (the managers emit on it). */
    private fun <T : Any> Flowable<T>.firstOnMain(): T {
        // Set from the subscriber, which runs on the main looper; the await below idles that
        // looper, so the value can arrive while the test thread waits.
        var value: T? = null
        val subscription = subscribe { value = it }
        await { value != null }
        // Disposed once the first value is seen, so the stream stops emitting into a test that no
        // longer reads it.
        subscription.dispose()
        // Never null here, because the await above would already have failed the test if no value
        // had come.
        return value!!
    }

    /** An internet result of the connection the phone is on now. */
    private fun resultOfThisConnection(): SpeedtestResult {
        // The system's sticky connectivity broadcast, which the connection manager waits for.
        @Suppress("DEPRECATION") app.sendStickyBroadcast(android.content.Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION))
        // The result takes the current connection type and SSID so that the section, which the
        // test expects to list exactly one row, treats it as a result of this connection.
        val type = di.instance<NetworkConnectionManager>().state.firstOnMain().type
        // A SSID exists only when the Wi-Fi manager reports a Connected state; in any other state
        // the wireless details carry a null SSID.
        val ssid = (di.instance<WifiConnection.Manager>().connectionState.firstOnMain() as? WifiConnection.State.Connected)?.ssid
        // A fixed ISP endpoint on the loopback address, so that the result names a server without
        // any network access.
        val endpoint = SpeedtestResult.Endpoint.InternetServer.ISP("loopback", "127.0.0.1")
        return SpeedtestResult(
            connection = type,
            timestamp = System.currentTimeMillis(),
            dnsServers = emptyList(),
            wireless = SpeedtestResult.WirelessConnectionDetails(ssid, null, null, null, null, null, null, null, null),
            measurements = listOf(SpeedtestResult.Measurement(type = SpeedtestType.INTERNET, latency = 3, downloadSpeedBps = 9_000_000, uploadSpeedBps = 4_000_000, endpoint = endpoint))
        )
    }

    /**
     * Returns the stored result as the manager gives it back, so the caller has the id that delete
     * needs later.
     */
    private fun storeResultOfThisConnection(): SpeedtestResult =
        di.instance<SpeedtestResult.Manager>().store(resultOfThisConnection()).blockingGet()

    @Test
    fun lastTestWidgetNeverSeesAResultWithoutItsMeasurements() {
        // The default implementation of the mapping interface converts the result to the database
        // record that the DAO takes.
        val record = with(object : SpeedtestResultDbMapping {}) { resultOfThisConnection().asDbRecord() }
        // The insert stops where it writes the measurements, as when one of its rows fails: what it
        // wrote before them is what the widget reads while a test's result is being stored.
        val failing = object : AbstractList<SpeedtestMeasurement>() {
            override val size = 1
            override fun get(index: Int): SpeedtestMeasurement = throw IllegalStateException("measurement not written")
        }
        // The io scheduler runs the DAO call off the test thread. onErrorReturnItem swallows the
        // expected failure, so the test goes on to read what was left behind.
        Single.fromCallable { di.instance<SpeedtestResultDao>().insert(record.copy(measurements = failing)) }
            .subscribeOn(Schedulers.io()).onErrorReturnItem(record).blockingGet()
        // The map to Any and onErrorReturn turn a failing stream into a value, so firstOnMain
        // returns the throwable and the assertEquals below shows it, instead of the wait timing
        // out.
        val widget = di.instance<LastSpeedtestViewOperator>().lastSpeedtestTest.map<Any> { it }.onErrorReturn { it }
        assertEquals(LastSpeedtestInfo.Model.Unavailable, widget.firstOnMain())
    }

    @Test
    fun sectionShowsTheHistoryAndItsAllResultsActionOpensTheResultsList() {
        // One stored result, so both the dashboard list and the results list are expected to hold
        // exactly one item.
        val stored = storeResultOfThisConnection()
        val activity = screen(Home.newIntent().invoke(app))
        val home = activity.supportFragmentManager.findFragmentByTag("root_fragment") as HomeFragment
        // Page 0 of the home pager is the page that holds the speed-test dashboard fragment looked
        // up below.
        assertEquals(0, home.ui.viewPager.currentItem)
        lateinit var section: SpeedtestDashboardFragment
        // The dashboard is a child fragment that the pager adds after setup, so the test waits for
        // it and captures it in the lateinit.
        await { home.childFragmentManager.fragments.filterIsInstance<SpeedtestDashboardFragment>().firstOrNull()?.also { section = it } != null }
        await { section.ui.resultsAdapter.itemCount == 1 }

        val menu = section.ui.header.toolbar.menu
        // The toolbar menu fills in later; the test expects it to hold one action, the all-results
        // action, and triggers that action by its item id.
        await { menu.size() == 1 }
        menu.performIdentifierAction(menu.getItem(0).itemId, 0)
        lateinit var next: android.content.Intent
        // nextStartedActivity removes the intent from the shadow's queue, so the intent is
        // captured once in next and reused to build the results screen.
        await { shadowOf(activity).nextStartedActivity?.also { next = it } != null }

        // single() fails if the results screen hosts no results fragment or more than one.
        val results = screen(next).supportFragmentManager.fragments.filterIsInstance<SpeedtestResultsFragment>().single()
        await { results.ui.resultsAdapter.itemCount == 1 }
        // Removes the stored result so that later tests start without it.
        di.instance<SpeedtestResult.Manager>().delete(stored.id).blockingAwait()
    }

    @Test
    fun historyOfAConnectionWithoutSsidHoldsOnlyItsConnectionType() {
        val manager = di.instance<SpeedtestResult.Manager>()
        // No SSID, so the two stored results differ only in their connection type.
        val noSsid = SpeedtestResult.WirelessConnectionDetails(null, null, null, null, null, null, null, null, null)
        val mobile = manager.store(resultOfThisConnection().copy(connection = NetworkConnection.Type.MOBILE, wireless = noSsid)).blockingGet()
        val wifi = manager.store(resultOfThisConnection().copy(connection = NetworkConnection.Type.WIFI, wireless = noSsid)).blockingGet()
        // A null SSID with type MOBILE; the test expects only the mobile result back, not the
        // Wi-Fi one that also has no SSID. The 10 s timeout fails the test if the query never
        // emits.
        val listed = manager.results(NetworkConnection.Type.MOBILE, null, 30).timeout(10, TimeUnit.SECONDS).blockingFirst()
        // The delete runs before the assertion, so both rows are removed even when the assertion
        // fails.
        manager.delete(mobile.id, wifi.id).blockingAwait()
        assertEquals(listOf(mobile.id), listed.map { it.id })
    }
}
