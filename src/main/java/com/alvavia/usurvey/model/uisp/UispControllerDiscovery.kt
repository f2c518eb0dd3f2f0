package com.alvavia.usurvey.model.uisp

import com.alvavia.lib.utils.rx.nullability.NullableValue
import io.reactivex.Flowable

interface UispControllerDiscovery {

    /** The controller that the gateway names, with the device token to sign in with; empty when none. */
    val discover: Flowable<NullableValue<Params>>

    data class Params(val host: String, val token: String, val mac: String)
}
