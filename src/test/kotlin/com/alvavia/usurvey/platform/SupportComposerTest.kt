/*
 * Runs the session setup to FINISHED, then checks the support report, the file written from it and
 * the email footer. The report and the file must carry the session id; the report must also carry
 * the settings and network sections, and the footer the app version and API level. The session has
 * to be set up before the SupportManager is asked, because the report is expected to contain its
 * id.
 */
package com.alvavia.usurvey.platform

import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.model.session.SessionManager
import com.alvavia.usurvey.model.support.SupportManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SupportComposerTest {

    @Test
    fun supportReportAndEmailFooterCarryTheSessionSettingsAndVersion() {
        val di = (RuntimeEnvironment.getApplication() as WifimanApplication).godKodein.direct
        val sessionManager = di.instance<SessionManager>()
        // blockingLast waits for the whole setup stream, so the session read on the next line
        // exists.
        assertEquals(SessionManager.SetupState.FINISHED, sessionManager.initializeSession.blockingLast())
        val sessionId = sessionManager.session().blockingFirst().id
        val support = di.instance<SupportManager>()

        // Each assertTrue passes the whole report as its message, so a failure prints what was
        // generated.
        val report = support.generateSupportInfo().blockingGet()
        assertTrue(report, report.contains("SESSION ID: $sessionId"))
        assertTrue(report, report.contains("=== SETTINGS ===\ndiscovery keep screen on: "))
        assertTrue(report, report.contains("distanceUnitSystem: "))
        assertTrue(report, report.contains("=== NETWORK CONNECTION ==="))

        val file = support.generateSupportInfoFile().blockingGet()
        assertTrue(file.readText().contains("SESSION ID: $sessionId"))

        val footer = support.generateBasicSupportEmailFooter().blockingGet()
        assertTrue(footer, footer.startsWith("\n\n===============\nApp Version: "))
        // The footer's API line must match the SDK level the test runs under, 35 here.
        assertTrue(footer, footer.contains("Api level: 35"))
    }
}
