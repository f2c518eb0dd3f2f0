/*
 * Maps a WifiNetwork.Selected event to a success result that navigates to the WifiNetworkDetail
 * wizard screen with that event's params.
 */
package auth.session

import auth.session.AuthModel.AuthEvent
import auth.session.AuthModel.AuthEvent.WifiNetwork
import auth.session.AuthModel.AuthResult
import auth.session.AuthModel.AuthResult.AuthSuccess
import dg.o_2
import dg.q_2
import app.navigation.WizardScreen

class ExpiredEventSource(private val event: AuthEvent) : q_2<AuthResult> {
    override fun a(emitter: o_2<AuthResult>) {
        try {
            // Any other event type fails the cast, and the resulting ClassCastException reaches
            // the emitter through onError.
            emitter.onSuccess(
                AuthSuccess(
                    destination = WizardScreen.WifiNetworkScreen.WifiNetworkDetail(
                        (event as WifiNetwork.Selected).params
                    )
                )
            )
        } catch (exception: Throwable) {
            emitter.onError(exception)
        }
    }
}
