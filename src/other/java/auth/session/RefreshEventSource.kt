/*
 * Maps a WifiChannel event to a success result that navigates to the WifiChannelScreen for that
 * event's channel.
 */
package auth.session

import auth.session.AuthModel.AuthEvent
import auth.session.AuthModel.AuthEvent.WifiChannel
import auth.session.AuthModel.AuthResult
import auth.session.AuthModel.AuthResult.AuthSuccess
import dg.o_2
import dg.q_2
import app.navigation.WizardScreen

class RefreshEventSource(private val event: AuthEvent) : q_2<AuthResult> {
    override fun a(emitter: o_2<AuthResult>) {
        try {
            // A held event that is not WifiChannel fails the cast, and the catch passes the
            // ClassCastException to onError.
            emitter.onSuccess(
                AuthSuccess(
                    destination = WizardScreen.WifiChannelScreen(
                        (event as WifiChannel).channel
                    )
                )
            )
        } catch (exception: Throwable) {
            emitter.onError(exception)
        }
    }
}
