/*
 * Builds a new Pinger on every call, for use as a Kodein no-argument binding.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.alvavia.usurvey.model.network.ping.pinger.Pinger

internal object PingerBinding : (NoArgBindingKodein) -> Pinger {
    override fun invoke(k: NoArgBindingKodein): Pinger {
        return Pinger()
    }
}
