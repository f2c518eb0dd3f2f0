package com.alvavia.usurvey.wizard

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.ui.app.wizard.AppWizard
import com.alvavia.usurvey.ui.app.wizard.AppWizardFragment
import com.alvavia.usurvey.ui.app.wizard.localspeed.AppWizardApp2AppSpeedtestStepFragment
import com.alvavia.usurvey.ui.app.wizard.permission.AppWizardLocationStepFragment
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity
import com.alvavia.usurvey.ui.wizard.AppWizardManager
import com.alvavia.usurvey.ui.wizard.AppWizardManager.Screen
import com.alvavia.usurvey.ui.wizard.AppWizardManager.State
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * First run: the splash's wizard intent hosts the wizard; its location step and app-to-app step,
 * each skipped in the wrapper activity, move the stored wizard state on until it is Unnecessary,
 * so the next start goes to the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class AppWizardStepsTest {

    private val app = RuntimeEnvironment.getApplication() as WifimanApplication

    private fun awaitState(expected: State, manager: AppWizardManager) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (manager.state.blockingFirst() == expected) return
            Thread.sleep(10)
        }
        assertEquals(expected, manager.state.blockingFirst())
    }

    private fun <F : Fragment> host(fragment: Class<F>): F {
        val intent = WifimanWrapperActivity.companion.createIntent(fragment, Bundle()).invoke(app)
        val activity = Robolectric.buildActivity(WifimanWrapperActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        @Suppress("UNCHECKED_CAST")
        return activity.supportFragmentManager.findFragmentByTag("root_fragment") as F
    }

    @Test
    fun skippingBothStepsRecordsTheWizardAsDone() {
        val wizardIntent = AppWizard.INSTANCE.createIntentFactory().invoke(app)
        assertEquals(AppWizardFragment::class.java.name, wizardIntent.getStringExtra("fragment_name"))

        val manager = app.godKodein.direct.instance<AppWizardManager>()
        // The session setup runs this at start, before the splash asks for the wizard state.
        manager.init().blockingAwait()
        awaitState(State.Required(Screen.PERMISSIONS), manager)

        host(AppWizardLocationStepFragment::class.java).ui.btnSkip.button.performClick()
        awaitState(State.Required(Screen.SPEED_TEST_APP_TO_APP), manager)

        host(AppWizardApp2AppSpeedtestStepFragment::class.java).ui.btnContinue.button.performClick()
        awaitState(State.Unnecessary, manager)
    }
}
