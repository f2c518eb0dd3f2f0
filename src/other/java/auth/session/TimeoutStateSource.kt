/*
 * Emits a loaded result whose action is TimeoutAction, and sends any exception thrown while
 * emitting to the emitter's error path.
 */
package auth.session

import auth.session.AuthModel.AuthResult
import auth.session.AuthModel.AuthResult.AuthLoaded
import dg.o_2
import dg.q_2

class TimeoutStateSource : q_2<AuthResult> {
    override fun a(emitter: o_2<AuthResult>) {
        try {
            emitter.onSuccess(AuthLoaded(action = TimeoutAction))
        } catch(exception: Throwable) {
            emitter.onError(exception)
        }
    }
}
