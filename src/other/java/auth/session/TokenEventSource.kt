/*
 * Maps a WifiAccessPoint event to a success result that navigates to the WifiAccessPointScreen
 * with that event's params.
 */
package auth.session

import auth.session.AuthModel.AuthEvent
import auth.session.AuthModel.AuthEvent.WifiAccessPoint
import auth.session.AuthModel.AuthResult
import auth.session.AuthModel.AuthResult.AuthSuccess
import dg.o_2
import dg.q_2
import app.navigation.WizardScreen

class TokenEventSource(private val event: AuthEvent) : q_2<AuthResult> {
    override fun a(emitter: o_2<AuthResult>) {
        try {
            // A held event that is not WifiAccessPoint fails the cast, and the catch turns the
            // ClassCastException into an onError call.
            emitter.onSuccess(
                AuthSuccess(
                    destination = WizardScreen.WifiAccessPointScreen(
                        (event as WifiAccessPoint).params
                    )
                )
            )
        } catch (exception: Throwable) {
            emitter.onError(exception)
        }
    }
}
