/*
 * Builds a new PublicIPInfoManager on every call, as a function object over the Kodein no-argument
 * binding context.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.alvavia.usurvey.model.publicip.PublicIPInfoManager

internal object PublicIPInfoManagerBinding : (NoArgBindingKodein) -> PublicIPInfoManager {
    override fun invoke(k: NoArgBindingKodein): PublicIPInfoManager {
        return PublicIPInfoManager()
    }
}
