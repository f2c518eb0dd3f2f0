/*
 * Emits a loaded result whose action is the handler of the action carried by a Profile.Payload
 * event.
 */
package auth.session

import auth.session.AuthModel.AuthEvent
import auth.session.AuthModel.AuthEvent.Profile.Payload
import auth.session.AuthModel.AuthResult
import auth.session.AuthModel.AuthResult.AuthLoaded
import dg.o_2
import dg.q_2

class ProfileEventSource(private val event: AuthEvent) : q_2<AuthResult> {
    override fun a(emitter: o_2<AuthResult>) {
        try {
            // The star-projected cast throws for any other event type, and onError receives that
            // exception.
            emitter.onSuccess(
                AuthLoaded(
                    action = (event as Payload<*>).action.handler
                )
            )
        } catch (exception: Throwable) {
            emitter.onError(exception)
        }
    }
}
