/*
 * Maps a Floorplan.Delete event to a success result that navigates to the FloorplanDelete wizard
 * screen, wrapping the event's id in a ProviderRefreshModel.
 */
package auth.session

import auth.session.AuthModel.AuthEvent
import auth.session.AuthModel.AuthEvent.Floorplan
import auth.session.AuthModel.AuthResult
import auth.session.AuthModel.AuthResult.AuthSuccess
import dg.o_2
import dg.q_2
import app.navigation.WizardScreen
import refresh.ProviderRefreshModel

class ClaimEventSource(private val event: AuthEvent) : q_2<AuthResult> {
    override fun a(emitter: o_2<AuthResult>) {
        try {
            // A held event that is not Floorplan.Delete fails the cast with ClassCastException,
            // and the catch reports it through onError instead of letting it escape.
            emitter.onSuccess(
                AuthSuccess(
                    destination = WizardScreen.FloorplanScreen.FloorplanDelete(
                        (event as Floorplan.Delete).let {
                            ProviderRefreshModel(it.id)
                        }
                    )
                )
            )
        } catch (exception: Throwable) {
            emitter.onError(exception)
        }
    }
}
