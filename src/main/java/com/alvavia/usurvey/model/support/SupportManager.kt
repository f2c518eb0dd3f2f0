/*
 * Contract for building support information as text, an email footer or a file, each emitted once
 * through a Single.
 */
package com.alvavia.usurvey.model.support

import io.reactivex.Single
import java.io.File

interface SupportManager {

    sealed class Error : Exception() {
        class SupportFileCreationError(override val cause: Throwable) : Error() {
            /**
             * The message embeds the cause's message, which prints as null if the cause has none.
             */
            override val message: String = "Support file creation failed with cause: ${cause.message}"
        }
    }

    fun generateSupportInfo(): Single<String>
    fun generateBasicSupportEmailFooter(): Single<String>
    fun generateSupportInfoFile(): Single<File>

}
