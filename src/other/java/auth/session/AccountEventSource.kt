/*
 * Maps a Topic event to a success result whose destination is the SpeedFactors wizard screen,
 * built from that event's topic.
 */
package auth.session

import auth.session.AuthModel.AuthEvent
import auth.session.AuthModel.AuthEvent.Topic
import auth.session.AuthModel.AuthResult
import auth.session.AuthModel.AuthResult.AuthSuccess
import dg.o_2
import dg.q_2
import app.navigation.WizardScreen

class AccountEventSource(private val event: AuthEvent) : q_2<AuthResult> {
    override fun a(emitter: o_2<AuthResult>) {
        try {
            // If the held event is not a Topic, the cast throws ClassCastException, and the catch
            // hands it to onError.
            emitter.onSuccess(
                AuthSuccess(
                    destination = WizardScreen.SpeedFactors(
                        (event as Topic).topic
                    )
                )
            )
        } catch (exception: Throwable) {
            emitter.onError(exception)
        }
    }
}
