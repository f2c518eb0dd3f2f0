/*
 * Emits a loaded result whose action is an SsoDoneAction built from the held event and session
 * state.
 */
package auth.session

import auth.session.AuthModel.AuthEvent
import auth.session.AuthModel.AuthResult
import auth.session.AuthModel.AuthResult.AuthLoaded
import dg.o_2
import dg.q_2
import sso.SsoStatus

class SsoDoneSource(
    private val event: AuthEvent,
    private val state: SessionState
) : q_2<AuthResult> {
    override fun a(emitter: o_2<AuthResult>) {
        try {
            // Passes the platform fade-in and fade-out animation resources and the
            // SSO_ACCOUNT_DONE status code positionally, ahead of the named action argument.
            emitter.onSuccess(
                AuthLoaded(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out,
                    SsoStatus.SSO_ACCOUNT_DONE.code,
                    action = SsoDoneAction(event, state)
                )
            )
        } catch(exception: Throwable) {
            emitter.onError(exception)
        }
    }
}
