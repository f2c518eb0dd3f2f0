/*
 * On each call, emits a freshly built AuthEmpty as a success, and passes any exception thrown
 * along the way to onError.
 */
package auth.session

import auth.session.AuthModel.AuthResult
import auth.session.AuthModel.AuthResult.AuthEmpty
import dg.o_2
import dg.q_2

class EmptyResultSource : q_2<AuthResult> {
    override fun a(emitter: o_2<AuthResult>) {
        try {
            emitter.onSuccess(AuthEmpty())
        } catch(exception: Throwable) {
            emitter.onError(exception)
        }
    }
}
