/*
 * Maps a ProviderTokenEvent to a success result that navigates to the FloorplanScan wizard screen,
 * wrapping the event's token in ProviderToken.
 */
package auth.session

import auth.session.AuthModel.AuthEvent
import auth.session.AuthModel.AuthResult
import auth.session.AuthModel.AuthResult.AuthSuccess
import dg.o_2
import dg.q_2
import app.navigation.WizardScreen
import provider.ProviderModel.ProviderToken

class ProviderTokenSource(private val event: AuthEvent) : q_2<AuthResult> {
    override fun a(emitter: o_2<AuthResult>) {
        try {
            // This source fills FloorplanScan with ProviderToken, while ProviderEventSource fills
            // the same screen with ProviderData; an event of the wrong type fails the cast and
            // ends in onError.
            emitter.onSuccess(
                AuthSuccess(
                    destination = WizardScreen.FloorplanScreen.FloorplanScan(
                        data = ProviderToken(
                            (event as ProviderTokenEvent).token
                        )
                    )
                )
            )
        } catch (exception: Throwable) {
            emitter.onError(exception)
        }
    }
}
