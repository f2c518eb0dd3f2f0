/*
 * Builds a new SnmpClient on every call, for use as a Kodein no-argument binding.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.alvavia.usurvey.model.discovery.subnet.snmp.SnmpClient

internal object SnmpClientBinding : (NoArgBindingKodein) -> SnmpClient {
    override fun invoke(k: NoArgBindingKodein): SnmpClient {
        return SnmpClient()
    }
}
