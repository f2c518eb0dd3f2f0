/*
 * Maps a WifiParams event to the same ParamsDetail wizard destination that GrantEventSource builds
 * from Params events, using this event's params.
 */
package auth.session

import auth.session.AuthModel.AuthEvent
import auth.session.AuthModel.AuthEvent.WifiParams
import auth.session.AuthModel.AuthResult
import auth.session.AuthModel.AuthResult.AuthSuccess
import dg.o_2
import dg.q_2
import app.navigation.WizardScreen

class GrantRefreshSource(private val event: AuthEvent) : q_2<AuthResult> {
    override fun a(emitter: o_2<AuthResult>) {
        try {
            // A held event that is not WifiParams fails the cast, and its ClassCastException is
            // reported through onError.
            emitter.onSuccess(
                AuthSuccess(
                    destination = WizardScreen.ParamsScreen.ParamsDetail(
                        (event as WifiParams).params
                    )
                )
            )
        } catch (exception: Throwable) {
            emitter.onError(exception)
        }
    }
}
