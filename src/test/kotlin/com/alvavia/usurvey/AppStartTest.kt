/*
 * Runs the app's start under Robolectric. It checks that the application builds the dependency
 * graph, and that the splash view model sends a fresh install to the wizard. It also checks that
 * launching the splash activity opens the wizard, and then the home screen once the wizard's steps
 * are skipped. Before each test, GodKodeinHolder is pointed at the application's graph, and the
 * override is removed afterwards. The waits poll the main looper up to a deadline, and the
 * launcher test saves a PNG of each screen it reaches.
 */
package com.alvavia.usurvey

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.alvavia.usurvey.di.GodKodeinHolder
import com.alvavia.usurvey.model.android.permissions.PermissionsManager
import com.alvavia.usurvey.model.db.wizard.WizardStateDB
import com.alvavia.usurvey.model.session.Session
import com.alvavia.usurvey.model.session.SessionManager
import com.alvavia.usurvey.ui.app.home.HomeFragment
import com.alvavia.usurvey.ui.app.splash.SplashActivity
import com.alvavia.usurvey.ui.app.wizard.AppWizardFragment
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity
import com.alvavia.usurvey.ui.splash.Splash
import com.alvavia.usurvey.ui.splash.SplashVM
import com.alvavia.usurvey.ui.wizard.AppWizardManager
import com.alvavia.usurvey.ui.wizard.AppWizardManagerImpl
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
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
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /**
     * Both are getters, so each use reads the application that Robolectric currently holds.
     */
    private val app get() = RuntimeEnvironment.getApplication() as WifimanApplication
    private val di get() = app.godKodein.direct

    /**
     * Code that resolves through GodKodeinHolder then gets the same graph that the test reads
     * through di.
     */
    @Before
    fun useThisApplication() = GodKodeinHolder.override(app.godKodein)

    @After
    fun dropOverride() = GodKodeinHolder.removeOverride()

    @Test
    fun applicationBuildsTheDependencyGraph() {
        assertSame(app, WifimanApplication.getInstance())
        // The Context bound in the graph must be this very application object.
        assertSame(app, di.instance<Context>())
    }

    /**
     * A fresh install has no wizard row and no location grant: once the session is set up and the
     * splash animation has ended, the splash model sends the app to the wizard.
     */
    @Test
    fun freshInstallSplashGoesToTheWizard() {
        // The wizard manager is built on the real wizard database and permissions manager, so it
        // sees the fresh-install state.
        val wizardManager = AppWizardManagerImpl(di.instance<WizardStateDB>(), di.instance<PermissionsManager>())
        val sessionManager = object : SessionManager {
            // The session never emits, so only the setup stream below can move the splash on.
            override fun session(): Observable<Session> = Observable.never()
            // the wizard step of the session setup, then FINISHED
            override val initializeSession: Observable<SessionManager.SetupState> =
                wizardManager.init().andThen(Observable.just(SessionManager.SetupState.FINISHED))
        }
        val viewModel = SplashVM(sessionManager, wizardManager)
        // Events are delivered on the calling thread through the trampoline scheduler, so the test
        // observer records them without a main-looper pass.
        val events = viewModel.viewModelEvents(Splash.Event::class.java, Schedulers.trampoline()).test()
        viewModel.onViewModelCreated()

        val owner = object : LifecycleOwner {
            // createUnsafe skips the main-thread checks, so the test thread can drive this
            // lifecycle.
            val registry = LifecycleRegistry.createUnsafe(this)
            override val lifecycle: Lifecycle get() = registry
        }
        viewModel.setLifecycle(owner.registry)
        owner.registry.addObserver(viewModel)
        // The test expects that reaching RESUMED makes the view model emit its first event.
        owner.registry.currentState = Lifecycle.State.RESUMED

        // Polls every 10 ms for up to 5000 ms for the first event.
        events.awaitCount(1, { Thread.sleep(10) }, 5000)
        assertTrue(events.values().first() is Splash.Event.StartSplashAnimation)
        // Ending the animation lets the splash choose the next screen, which becomes the second
        // event.
        viewModel.sendRequest(Splash.Request.SplashAnimationFinished())

        val deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(10)
        // Idles the main looper between checks so that posted work can run, and gives up after 10
        // s. The assertion below then prints the events it got.
        while (events.valueCount() < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("events: ${events.values()}", events.values().getOrNull(1) is Splash.Event.LaunchApp.Wizard)
    }

    /**
     * The app's start as the launcher runs it: the splash sends a fresh install to the wizard and,
     * with the wizard done, to the main screen. Each screen shown is written to target/screenshots.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun launcherOpensTheWizardThenTheMainScreen() {
        // The first launch on a fresh install must land on the wizard fragment.
        val wizard = showNextScreen(startSplash("splash.png"), "wizard.png")
        assertTrue(wizard is AppWizardFragment)

        // Skipping both wizard steps is what lets the next splash launch go to the home screen.
        di.instance<AppWizardManager.PermissionStepOperator>().onLocationSkipped().blockingAwait()
        di.instance<AppWizardManager.SpeedtestLocalOperator>().onSpeedtestLocalSkipped().blockingAwait()

        val home = showNextScreen(startSplash("splash_again.png"), "home.png")
        assertTrue(home is HomeFragment)
    }

    /** Starts the launcher activity and waits for the intent of the screen it goes on to. */
    private fun startSplash(screenshot: String): Intent {
        // setup() drives the activity through create, start and resume.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        capture(splash, screenshot)
        val deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(20)
        // Advances the main looper clock in 100 ms steps for up to 20 s, until the splash has
        // started an activity.
        while (shadowOf(splash).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        // Reading nextStartedActivity removes the intent from the shadow's queue, whereas
        // peekNextStartedActivity above leaves it there.
        val next = shadowOf(splash).nextStartedActivity
        assertNotNull("the splash started no screen", next)
        return next
    }

    /** Builds the screen that the intent names and returns the fragment that it shows. */
    private fun showNextScreen(intent: Intent, screenshot: String): androidx.fragment.app.Fragment {
        // Both target screens are expected to be shown inside the wrapper activity.
        assertEquals(WifimanWrapperActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(WifimanWrapperActivity::class.java, intent).setup().get()
        // One second of looper time lets the fragment transaction and its view run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The wrapper is expected to add its screen under the "root_fragment" tag.
        val fragment = activity.supportFragmentManager.findFragmentByTag("root_fragment")
        assertTrue(fragment?.isVisible == true)
        capture(activity, screenshot)
        return fragment!!
    }

    private fun capture(activity: Activity, name: String) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the test's working directory, and missing parent folders are
        // created.
        val file = File("target/screenshots", name).apply { parentFile?.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // A non-empty file shows that the PNG was written.
        assertTrue(file.length() > 0)
    }
}
