/*
 * Maps a Tab event to a success result whose destination is the RootScreen for that event's tab.
 */
package auth.session

import auth.session.AuthModel.AuthEvent
import auth.session.AuthModel.AuthEvent.Tab
import auth.session.AuthModel.AuthResult
import auth.session.AuthModel.AuthResult.AuthSuccess
import dg.o_2
import dg.q_2
import app.navigation.WizardScreen

class SessionEventSource(private val event: AuthEvent) : q_2<AuthResult> {
    override fun a(emitter: o_2<AuthResult>) {
        try {
            // Any other event type makes the cast throw, and the resulting ClassCastException is
            // delivered through onError.
            emitter.onSuccess(
                AuthSuccess(
                    destination = WizardScreen.RootScreen(
                        (event as Tab).tab
                    )
                )
            )
        } catch (exception: Throwable) {
            emitter.onError(exception)
        }
    }
}
