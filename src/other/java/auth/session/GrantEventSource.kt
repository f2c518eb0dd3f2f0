/*
 * Maps a Params event to a success result that navigates to the ParamsDetail wizard screen with
 * the event's params.
 */
package auth.session

import auth.session.AuthModel.AuthEvent
import auth.session.AuthModel.AuthEvent.Params
import auth.session.AuthModel.AuthResult
import auth.session.AuthModel.AuthResult.AuthSuccess
import dg.o_2
import dg.q_2
import app.navigation.WizardScreen

class GrantEventSource(private val event: AuthEvent) : q_2<AuthResult> {
    override fun a(emitter: o_2<AuthResult>) {
        try {
            // Passing any other event type makes the cast throw, and the catch turns that
            // exception into an onError call.
            emitter.onSuccess(
                AuthSuccess(
                    destination = WizardScreen.ParamsScreen.ParamsDetail(
                        (event as Params).params
                    )
                )
            )
        } catch (exception: Throwable) {
            emitter.onError(exception)
        }
    }
}
