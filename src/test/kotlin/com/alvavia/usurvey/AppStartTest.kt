package com.alvavia.usurvey

import android.content.Context
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.alvavia.usurvey.model.android.permissions.PermissionsManager
import com.alvavia.usurvey.model.db.wizard.WizardStateDB
import com.alvavia.usurvey.model.session.Session
import com.alvavia.usurvey.model.session.SessionManager
import com.alvavia.usurvey.ui.splash.Splash
import com.alvavia.usurvey.ui.splash.SplashVM
import com.alvavia.usurvey.ui.wizard.AppWizardManagerImpl
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private val app get() = RuntimeEnvironment.getApplication() as WifimanApplication
    private val di get() = app.godKodein.direct

    @Test
    fun applicationBuildsTheDependencyGraph() {
        assertSame(app, WifimanApplication.getInstance())
        assertSame(app, di.instance<Context>())
    }

    /**
     * A fresh install has no wizard row and no location grant: once the session is set up and the
     * splash animation has ended, the splash model sends the app to the wizard.
     */
    @Test
    fun freshInstallSplashGoesToTheWizard() {
        val wizardManager = AppWizardManagerImpl(di.instance<WizardStateDB>(), di.instance<PermissionsManager>())
        val sessionManager = object : SessionManager {
            override fun session(): Observable<Session> = Observable.never()
            // the wizard step of the session setup, then FINISHED
            override val initializeSession: Observable<SessionManager.SetupState> =
                wizardManager.init().andThen(Observable.just(SessionManager.SetupState.FINISHED))
        }
        val viewModel = SplashVM(sessionManager, wizardManager)
        val events = viewModel.viewModelEvents(Splash.Event::class.java, Schedulers.trampoline()).test()
        viewModel.onViewModelCreated()

        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry.createUnsafe(this)
            override val lifecycle: Lifecycle get() = registry
        }
        viewModel.setLifecycle(owner.registry)
        owner.registry.addObserver(viewModel)
        owner.registry.currentState = Lifecycle.State.RESUMED

        events.awaitCount(1, { Thread.sleep(10) }, 5000)
        assertTrue(events.values().first() is Splash.Event.StartSplashAnimation)
        viewModel.sendRequest(Splash.Request.SplashAnimationFinished())

        val deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(10)
        while (events.valueCount() < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("events: ${events.values()}", events.values().getOrNull(1) is Splash.Event.LaunchApp.Wizard)
    }
}
