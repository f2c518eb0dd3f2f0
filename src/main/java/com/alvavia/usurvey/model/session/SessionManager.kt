/*
 * Declares the session manager contract: a stream of sessions, a stream of setup stages, and the
 * errors it can raise.
 */
package com.alvavia.usurvey.model.session

import io.reactivex.Observable

interface SessionManager {
    enum class SetupState {
        INIT,
        GP_SERVICE_PROVIDER_SETUP,
        DB,
        SESSION,
        SETTINGS,
        UI_STATE,
        WIZARD,
        PLACES,
        SPEEDTEST_SETTINGS,
        LOGGING_START,
        FINISHED
    }

    fun session(): Observable<Session>
    val initializeSession: Observable<SetupState>

    /**
     * Sealed, so these two subclasses are the only Error cases, and a `when` over them needs no
     * else branch.
     */
    sealed class Error : Exception() {
        class SessionUpdateFailed : Error() {
            override val message = "Session update failed"
        }

        class SessionNotInitialized : Error() {
            override val message = "Session not initialized"
        }
    }
}
