/*
 * Runs a named provider call: after ensureInitialized, the method string is looked up in
 * callMethods and the matching operation runs. Operations that need input get it from the extras
 * through parseParams, which decodes with messageSerializer and checks the type. The result is
 * then encoded with responseSerializer. Unknown names, null extras and serialization failures all
 * surface as UiAccountProviderError.IllegalState.
 */
package com.ui.sso.api.provider

import android.os.Bundle
import com.ui.sso.api.provider.UiAccountProvider.CallMethod

/**
 * Handling of Android call to extension functions of the [UiAccountProvider].
 *
 * @return a serialized [Bundle] of the [CallResult]
 */
internal suspend fun UiAccountProvider.callSuspendBody(
    method: String,
    extras: Bundle?
): Bundle {
    // ensure everything is set up
    ensureInitialized()

    // dispatch to the requested call method
    val callResult = when (callMethods[method]) {
        CallMethod.ACQUIRE_OWNERSHIP ->
            acquireOwnership()

        CallMethod.GET_STATE ->
            getState()

        CallMethod.GET_DEVICE_IDENTIFIERS ->
            getDeviceIdentifiers()

        // T is inferred from accountUpdate's parameter type, and the same holds for each
        // parseParams call below.
        CallMethod.ACCOUNT_UPDATE ->
            accountUpdate(extras.parseParams(this))

        CallMethod.ACCOUNT_DELETE ->
            accountDelete(extras.parseParams(this))

        CallMethod.GET_AUTH_TOKEN ->
            getAuthToken(extras.parseParams(this))

        CallMethod.UPDATE_AUTH_TOKEN ->
            updateAuthToken(extras.parseParams(this))

        CallMethod.INVALIDATE_AUTH_TOKEN ->
            invalidateAuthToken(extras.parseParams(this))

        // Any name absent from callMethods looks up as null, so every unrecognized string ends
        // here.
        null ->
            throw UiAccountProviderError.IllegalState("unknown call method $method")
    }

    // serialize result
    return try {
        responseSerializer.serialize(callResult)
    } catch (error: UiAccountProviderMessageSerializer.SerializationError) {
        throw UiAccountProviderError.IllegalState("failed to serialize response on '$method'")
    }
}

/**
 * Inline with reified T so the runtime `is T` check below can see the expected request class.
 */
private inline fun <reified T : CallRequest> Bundle?.parseParams(provider: UiAccountProvider): T {
    // no extra parameter given?
    if (this == null) {
        throw UiAccountProviderError.IllegalState("call extras null, but params expected")
    }

    // parse
    val params = try {
        provider.messageSerializer.deserialize(this)
    } catch (error: UiAccountProviderMessageSerializer.SerializationError) {
        throw UiAccountProviderError.IllegalState("failed to deserialize call params", error)
    }

    // validate
    if (params !is T) {
        // A bundle that decodes cleanly but into a different request type is still rejected.
        throw UiAccountProviderError.IllegalState("call params of invalid type")
    }

    return params
}
