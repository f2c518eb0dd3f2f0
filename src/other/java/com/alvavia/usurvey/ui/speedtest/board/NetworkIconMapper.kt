/*
 * Maps each connection to its type wrapped in NullableValue, the form the icon stream carries.
 */
package com.alvavia.usurvey.ui.speedtest.board

import com.alvavia.lib.utils.nullability.NullableValue
import com.alvavia.usurvey.model.network.connection.NetworkConnection

import io.reactivex.functions.Function

private object NetworkIconMapper : Function<NetworkConnection, NullableValue<NetworkConnection.Type>> {
    override fun apply(it: NetworkConnection): NullableValue<NetworkConnection.Type> {
        return NullableValue(it.type)
    }
}
