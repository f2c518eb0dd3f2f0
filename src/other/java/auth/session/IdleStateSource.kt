/*
 * Needs no input and emits a success result pointing at the DashboardAdd wizard screen, forwarding
 * any exception raised while emitting to onError.
 */
package auth.session

import auth.session.AuthModel.AuthResult
import auth.session.AuthModel.AuthResult.AuthSuccess
import dg.o_2
import dg.q_2
import app.navigation.WizardScreen

class IdleStateSource : q_2<AuthResult> {
    override fun a(emitter: o_2<AuthResult>) {
        try {
            emitter.onSuccess(AuthSuccess(WizardScreen.DashboardScreen.DashboardAdd))
        } catch(exception: Throwable) {
            emitter.onError(exception)
        }
    }
}
