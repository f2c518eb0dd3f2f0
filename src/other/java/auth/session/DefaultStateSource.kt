/*
 * Emits a loaded result whose action is DefaultAction, and sends any exception thrown while
 * emitting to the emitter's error path.
 */
package auth.session

import auth.session.AuthModel.AuthResult
import auth.session.AuthModel.AuthResult.AuthLoaded
import dg.o_2
import dg.q_2

class DefaultStateSource : q_2<AuthResult> {
    override fun a(emitter: o_2<AuthResult>) {
        try {
            emitter.onSuccess(AuthLoaded(action = DefaultAction))
        } catch(exception: Throwable) {
            emitter.onError(exception)
        }
    }
}
