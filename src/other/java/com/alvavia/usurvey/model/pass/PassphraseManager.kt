/*
 * Declares passphrase generation and clearing; each PassphraseStyle pairs an alias with a
 * generator, and storage failures surface as Error.StorageError.
 */
package com.alvavia.usurvey.model.pass

import java.util.UUID
import lu.b_2
import lu.z_2

interface PassphraseManager {

    fun generate(passphrase: PassphraseStyle): z_2<String>

    fun clear(): b_2

    /**
     * TELEPORT's generator returns a new random UUID string on every call.
     */
    enum class PassphraseStyle(val alias: String, val generator: () -> String) {
        TELEPORT(
            alias = "teleport",
            generator = { UUID.randomUUID().toString() }
        )
    }

    sealed class Error : RuntimeException() {
        class StorageError(override val message: String, override val cause: Throwable? = null)
            : PassphraseManager.Error()
    }
}
