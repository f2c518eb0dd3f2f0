/*
 * Emits the AuthCached result as a success, and passes any exception raised while emitting to
 * onError.
 */
package auth.session

import auth.session.AuthModel.AuthResult
import auth.session.AuthModel.AuthResult.AuthCached
import dg.o_2
import dg.q_2

class CachedResultSource : q_2<AuthResult> {
    override fun a(emitter: o_2<AuthResult>) {
        try {
            // The value is declared nullable, so the check below sends a non-null value to
            // onSuccess and otherwise takes the no-value path.
            val result: AuthResult? = AuthCached
            if (result != null) {
                emitter.onSuccess(result)
            } else {
                // Completes without a value.
                emitter.a()
            }
        } catch(exception: Throwable) {
            emitter.onError(exception)
        }
    }
}
