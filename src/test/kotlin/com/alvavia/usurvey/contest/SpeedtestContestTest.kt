/*
 * Stores a qualified speed-test result, opens its result screen and follows the started intent to
 * the contest screen. It then fills in the credentials and the terms, submits, and checks the
 * record's reported state, the registration the stub directory received, the closing of the screen
 * and the success toast. Stub directory and SSO servers start with each test instance, and the
 * init block puts their URLs into system properties before any screen is built. stop clears or
 * restores those properties and shuts both servers down. nextScreen moves to the next activity by
 * pausing the current one and building a new one from the intent it started.
 */
package com.alvavia.usurvey.contest

import android.content.Intent
import android.os.Looper
import com.alvavia.stubs.speedtest.SpeedtestStubServer
import com.alvavia.stubs.sso.SsoServer
import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.model.speedtest.SpeedtestType
import com.alvavia.usurvey.model.speedtest.contest.SpeedtestContest
import com.alvavia.usurvey.model.speedtest.result.SpeedtestResult
import com.alvavia.usurvey.ui.app.speedtest.contest.SpeedtestContestFragment
import com.alvavia.usurvey.ui.app.speedtest.test.result.SpeedtestResult as SpeedtestResultScreen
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** A result that qualified for the contest: its detail opens the contest screen, which enters it. */
@RunWith(RobolectricTestRunner::class)
class SpeedtestContestTest {

    private val app = RuntimeEnvironment.getApplication() as WifimanApplication
    private val directory = SpeedtestStubServer.start()
    private val sso = SsoServer.start()
    /**
     * This reads the earlier SSO URL before the init block below overwrites it, because Kotlin
     * runs property initialisers and init blocks in declaration order.
     */
    private val ssoUrl = System.getProperty("usurvey.sso.url")

    init {
        // The URLs are set in the constructor, so they are in place before the test body runs.
        System.setProperty("usurvey.speedtest.directory.url", directory.url)
        System.setProperty("usurvey.sso.url", sso.url)
    }

    @After
    fun stop() {
        System.clearProperty("usurvey.speedtest.directory.url")
        // The earlier SSO URL is restored, or the property is cleared when none was set; the
        // directory property is always cleared.
        if (ssoUrl == null) System.clearProperty("usurvey.sso.url") else System.setProperty("usurvey.sso.url", ssoUrl)
        directory.stop()
        sso.stop()
    }

    /**
     * The wait is bounded by time, ten seconds by default, and one last check after the deadline
     * asserts the condition.
     */
    private fun await(seconds: Int = 10, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    /**
     * This builds and resumes the activity, then idles the main looper once so that its posted
     * work has run.
     */
    private fun screen(intent: Intent) =
        Robolectric.buildActivity(WifimanWrapperActivity::class.java, intent).setup()
            .also { shadowOf(Looper.getMainLooper()).idle() }

    private fun ActivityController<WifimanWrapperActivity>.nextScreen(): ActivityController<WifimanWrapperActivity> {
        lateinit var next: Intent
        // nextStartedActivity consumes the intent, and the also block keeps it in next, so next is
        // set by the time the wait returns.
        await { shadowOf(get()).nextStartedActivity?.also { next = it } != null }
        // The current activity is paused before the next one is built, as when one screen starts
        // another.
        pause()
        return screen(next)
    }

    @Test
    fun aQualifiedResultOpensTheContestWhichEntersItWithTheSignedInAccount() {
        val di = app.godKodein.direct
        val endpoint = SpeedtestResult.Endpoint.InternetServer.ISP("loopback", "127.0.0.1")
        // blockingGet returns the stored result, and its id links the contest record to the result
        // screen.
        val stored = di.instance<SpeedtestResult.Manager>().store(
            SpeedtestResult(
                connection = NetworkConnection.Type.WIFI,
                timestamp = System.currentTimeMillis(),
                dnsServers = emptyList(),
                wireless = SpeedtestResult.WirelessConnectionDetails(null, null, null, null, null, null, null, null, null),
                measurements = listOf(SpeedtestResult.Measurement(type = SpeedtestType.APP_TO_APP, latency = 2, downloadSpeedBps = 90_000_000, uploadSpeedBps = 80_000_000, endpoint = endpoint))
            )
        ).blockingGet()
        // as the directory's report answer does for a qualifying test
        val contests = di.instance<SpeedtestContest.Manager>()
        // The record ties the stored result to the directory's result id "7", which the
        // registration body is later expected to contain.
        contests.createRecord(stored.id, "7", qualified = true).blockingAwait()

        // firstTimeLoad is true and the record is already qualified; the test expects this screen
        // to start the contest screen.
        val detail = screen(SpeedtestResultScreen.newLazyIntent(SpeedtestResultScreen.Params(stored.id, firstTimeLoad = true)).invoke(app))
        val contestScreen = detail.nextScreen()
        val contest = contestScreen.get().supportFragmentManager.fragments.filterIsInstance<SpeedtestContestFragment>().single()

        // Submit starts out disabled, before the username, password and terms are filled in.
        assertTrue(!contest.ui.btnSubmit.button.isEnabled)
        contest.ui.fieldUsername.setText("tester@example.com")
        contest.ui.fieldPassword.setText("secret")
        contest.ui.termsCheckBox.isChecked = true
        // The enabled state is polled because it may change only after the main looper runs.
        await { contest.ui.btnSubmit.button.isEnabled }
        contest.ui.btnSubmit.button.performClick()

        // The record's state is polled until it becomes Qualified.Notified.Reported.
        await { contests.observeRecord(stored.id).blockingFirst().state is SpeedtestContest.Record.State.Qualified.Notified.Reported }
        // single() fails unless the stub directory received exactly one registration, and the
        // registration body serves as the assertion message.
        val registration = directory.contestRegistrations.single()
        assertTrue(registration, registration.contains("\"resultId\":\"7\""))
        // After a successful submission the contest activity is expected to finish.
        await { contestScreen.get().isFinishing }
        // ShadowToast returns the text of the latest toast shown, which must match the success
        // message resource.
        assertEquals(app.getString(com.alvavia.usurvey.R.string.contest_success_message), ShadowToast.getTextOfLatestToast())
    }
}
