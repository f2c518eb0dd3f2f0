/*
 * Emits an AuthIdentity wrapping NoIdentity as a success, and forwards any exception raised while
 * emitting to onError.
 */
package auth.session

import auth.session.AuthModel.AuthResult
import auth.session.AuthModel.AuthResult.AuthIdentity
import dg.o_2
import dg.q_2

class IdentitySource : q_2<AuthResult> {
    override fun a(emitter: o_2<AuthResult>) {
        try {
            emitter.onSuccess(AuthIdentity(NoIdentity))
        } catch(exception: Throwable) {
            emitter.onError(exception)
        }
    }
}
