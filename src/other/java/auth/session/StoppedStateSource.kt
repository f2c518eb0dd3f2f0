/*
 * Emits a success result with the navigation StoppedState as its destination, and passes any
 * exception thrown during emission to onError.
 */
package auth.session

import auth.session.AuthModel.AuthResult
import auth.session.AuthModel.AuthResult.AuthSuccess
import dg.o_2
import dg.q_2
import app.navigation.StoppedState

class StoppedStateSource : q_2<AuthResult> {
    override fun a(emitter: o_2<AuthResult>) {
        try {
            emitter.onSuccess(AuthSuccess(StoppedState))
        } catch(exception: Throwable) {
            emitter.onError(exception)
        }
    }
}
