/*
 * Emits a loaded result whose action is a LoginAction built from the held event; exceptions from
 * building or emitting it go to onError.
 */
package auth.session

import auth.session.AuthModel.AuthEvent
import auth.session.AuthModel.AuthResult
import auth.session.AuthModel.AuthResult.AuthLoaded
import dg.o_2
import dg.q_2

class LoginEventSource(private val event: AuthEvent) : q_2<AuthResult> {
    override fun a(emitter: o_2<AuthResult>) {
        try {
            emitter.onSuccess(AuthLoaded(action = LoginAction(event)))
        } catch(exception: Throwable) {
            emitter.onError(exception)
        }
    }
}
