/*
 * Checks that DefaultViewRoutingModelImpl turns router events into the Action values the activity
 * runs, one per event and in posting order. A dial event becomes StartActivity, a toast becomes
 * ShowToast and a close becomes FinishActivity. Each step waits up to 5 seconds for the next
 * action and reads it by index.
 */
package com.alvavia.usurvey.shell

import android.content.Intent
import com.alvavia.usurvey.WifimanApplication
import com.alvavia.usurvey.intents.installAppFor
import com.alvavia.usurvey.ui.arch.routing.DefaultViewRoutingModelImpl
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import com.alvavia.usurvey.ui.arch.routing.ViewRouter.EventTranslator.Action
import com.alvavia.usurvey.ui.arch.routing.ViewRouting
import com.alvavia.usurvey.ui.model.Text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RoutingTest {

    private val app = RuntimeEnvironment.getApplication() as WifimanApplication
    private val di = app.godKodein.direct

    @Test
    fun postedEventsBecomeTheActionsTheActivityRuns() {
        val router = di.instance<ViewRouter>()
        val routing = DefaultViewRoutingModelImpl(router, di.instance())
        // Subscribing before any event is posted means no action is missed.
        val actions = routing.observeActions().test()
        app.installAppFor(Intent.ACTION_DIAL, "tel")

        router.postRouterEvent(ViewRouting.Event.System.CallDial("5550100")).blockingAwait()
        // awaitCount waits up to 5000 ms until one action has arrived, which makes index 0 valid.
        actions.awaitCount(1, {}, 5000)
        // StartActivity carries a function from a context to an intent, called here with app. The
        // number must come out as the data URI tel:5550100.
        val dial = (actions.values()[0] as Action.StartActivity).intent(app)
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:5550100", dial.dataString)

        router.postRouterEvent(ViewRouting.Event.Toast(Text.String("hello"))).blockingAwait()
        actions.awaitCount(2, {}, 5000)
        // The toast's Text is resolved against app into the string that was posted.
        assertEquals("hello", (actions.values()[1] as Action.ShowToast).test.stringValue(app))

        router.postRouterEvent(ViewRouting.Event.CloseActivity).blockingAwait()
        actions.awaitCount(3, {}, 5000)
        // The third action is the close, after the dial and the toast.
        assertTrue(actions.values()[2] is Action.FinishActivity)
        actions.dispose()
    }
}
