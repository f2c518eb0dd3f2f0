/*
 * Builds a new UbntDiscoveryScanner on every call, as a function object over the Kodein
 * no-argument binding context.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.alvavia.usurvey.model.discovery.ubnt.UbntDiscoveryScanner

internal object UbntDiscoveryScannerBinding : (NoArgBindingKodein) -> UbntDiscoveryScanner {
    override fun invoke(k: NoArgBindingKodein): UbntDiscoveryScanner {
        return UbntDiscoveryScanner()
    }
}
