/*
 * Declares a controller API variant that is built through its Factory from the caller's own IP.
 */
package com.alvavia.usurvey.model.unifi.legacy

import com.alvavia.usurvey.model.unifi.UnifiControllerApi

interface LegacyUnifiControllerApi : UnifiControllerApi {

    data class Params(val myIP: String)

    interface Factory {
        fun new(params: Params): LegacyUnifiControllerApi
    }

}
