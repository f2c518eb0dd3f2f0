/*
 * Declares the sign-in contract: credentials go in, and a Single yields the user id and token or
 * fails with an Error subclass. Params holds the server address and the connect, read and write
 * limits in seconds.
 */
package com.alvavia.usurvey.model.jaltator.sso

import io.reactivex.Single

interface JaltatorSSO {

    fun authenticate(credentials: Credentials): Single<AuthResult>

    data class Credentials(val username: String, val password: String)

    data class Params(
        // the setting "usurvey.sso.url" (a system property) points sign-in at another server
        val url: String = System.getProperty("usurvey.sso.url") ?: "https://sso.example",
        val timeoutConnection: Long = TIMEOUT_CONNECTION,
        val timeoutRead: Long = TIMEOUT_READ,
        val timeoutWrite: Long = TIMEOUT_WRITE
    )

    data class AuthResult(
        val userId: String,
        val token: String
    )

    companion object {
        const val TIMEOUT_CONNECTION = 5L // seconds
        const val TIMEOUT_READ = 10L // seconds
        const val TIMEOUT_WRITE = 10L // seconds
    }

    /**
     * The shown implementation turns every failure of authenticate into one of these; only
     * InvalidCredentials has its own message, and the others wrap the underlying cause.
     */
    sealed class Error : Exception() {
        class InvalidCredentials : Error() {
            override val message: String get() = "Invalid credentials"
        }
        class ServerError(override val cause: Throwable?) : Error()
        class NetworkError(override val cause: Throwable?) : Error()
        class UnknownError(override val cause: Throwable?) : Error()
    }
}
