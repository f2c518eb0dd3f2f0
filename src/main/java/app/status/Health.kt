/*
 * Defines four singleton health scopes under one sealed hierarchy, allowing exhaustive when
 * matching.
 */
package app.status

sealed class Health {
    sealed class HealthScope : Health() {
        data object Overall : HealthScope()
        data object ChannelHealth : HealthScope()
        data object RadioCapability : HealthScope()
        data object Spectrum : HealthScope()
    }
}
