package com.alvavia.usurvey.platform

import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.di.mainModule
import com.alvavia.usurvey.model.db.WifimanDB
import com.alvavia.usurvey.model.session.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The splash's update check is the session setup (its view models call the SessionManager their
 * updateManager): every step runs in order up to FINISHED, and a later start keeps what the earlier
 * one stored.
 */
@RunWith(RobolectricTestRunner::class)
class AppUpdateCheckTest {

    private val app = RuntimeEnvironment.getApplication() as WifimanApplication

    @Test
    fun updateCheckRunsEveryStepAndKeepsTheStoredSession() {
        val first = app.godKodein.direct.instance<SessionManager>()
        assertEquals(SessionManager.SetupState.values().toList(), first.initializeSession.toList().blockingGet())
        val sessionId = first.session().blockingFirst().id
        app.godKodein.direct.instance<WifimanDB>().close()

        val restarted = DI { import(mainModule(app)) }.direct.instance<SessionManager>()
        assertEquals(SessionManager.SetupState.FINISHED, restarted.initializeSession.blockingLast())
        assertEquals(sessionId, restarted.session().blockingFirst().id)
    }
}
