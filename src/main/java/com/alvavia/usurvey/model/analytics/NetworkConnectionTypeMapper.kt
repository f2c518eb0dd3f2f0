/*
 * Translates the app's network connection type into the analytics library's enum, mapping all six
 * constants one to one.
 */
package com.alvavia.usurvey.model.analytics

import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.analytics.model.NetworkConnectionType as AnalyticsNetworkConnectionType

internal fun NetworkConnection.Type.asAnalyticsObj(): AnalyticsNetworkConnectionType {
    // The when has no else branch, so a new Type constant breaks compilation until it is mapped
    // here. UNKNOWN maps to itself and is not a fallback.
    return when (this) {
        NetworkConnection.Type.DISCONNECTED -> AnalyticsNetworkConnectionType.DISCONNECTED
        NetworkConnection.Type.ETHERNET -> AnalyticsNetworkConnectionType.ETHERNET
        NetworkConnection.Type.MOBILE -> AnalyticsNetworkConnectionType.MOBILE
        NetworkConnection.Type.VPN -> AnalyticsNetworkConnectionType.VPN
        NetworkConnection.Type.WIFI -> AnalyticsNetworkConnectionType.WIFI
        NetworkConnection.Type.UNKNOWN -> AnalyticsNetworkConnectionType.UNKNOWN
    }
}
