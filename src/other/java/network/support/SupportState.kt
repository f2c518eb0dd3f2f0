/*
 * Models support status as a closed hierarchy: disabled, unsupported, or supported either fully or
 * in a limited way.
 */
package network.support

import com.ui.common.semver.SemVer

sealed class SupportState {
    data object Disabled : SupportState()
    data object Unsupported : SupportState()
    sealed class Supported : SupportState() {
        data object FullSupport : Supported()
        sealed class Limited : Supported() {
            /**
             * Limited support that carries a SemVer version.
             */
            data class UnsupportedNetworkVersion(
                val version: SemVer,
            ) : Limited()

            object Compatible : Limited()
        }
    }
}
