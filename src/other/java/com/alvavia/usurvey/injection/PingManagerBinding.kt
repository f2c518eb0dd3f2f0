/*
 * Builds a new PingManager from the PingManagerParams given as the Kodein factory argument,
 * handing them straight to the constructor by name.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.alvavia.usurvey.model.network.ping.PingManager
import com.alvavia.usurvey.model.network.ping.PingManagerParams

internal object PingManagerBinding : (BindingKodein, PingManagerParams) -> PingManager {
    override fun invoke(k: BindingKodein, params: PingManagerParams): PingManager {
        return PingManager(
                params = params
        )
    }
}
