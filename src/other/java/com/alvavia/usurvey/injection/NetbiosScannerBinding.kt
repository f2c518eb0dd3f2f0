/*
 * Builds a new NetbiosScanner on every call, as a function object over the Kodein no-argument
 * binding context.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.alvavia.usurvey.model.discovery.subnet.netbios.NetbiosScanner

internal object NetbiosScannerBinding : (NoArgBindingKodein) -> NetbiosScanner {
    override fun invoke(k: NoArgBindingKodein): NetbiosScanner {
        return NetbiosScanner()
    }
}
