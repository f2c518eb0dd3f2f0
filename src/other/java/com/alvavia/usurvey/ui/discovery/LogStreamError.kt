/*
 * Handles a Throwable with one fixed message, going to r.a.a.e with the throwable when it is
 * non-null and to r.a.a.c without it when it is null.
 */
package com.alvavia.usurvey.ui.discovery

import com.alvavia.usurvey.log.message.ErrorMessages
import i.a.j0.f_2

object LogStreamError : f_2<Throwable> {

    override fun i(e: Throwable?) {
        if (e != null) {
            r.a.a.e(e, ErrorMessages.message("Device detail data stream error"))
        } else {
            r.a.a.c(ErrorMessages.message("Device detail data stream error"))
        }
    }
}
