/*
 * Kodein no-argument binding function; each invoke creates a new UpdateManager and ignores the
 * Kodein receiver it is passed.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.alvavia.usurvey.model.update.UpdateManager

internal object UpdateManagerBinding : (NoArgBindingKodein) -> UpdateManager
{

    override fun invoke(noArgBindingKodein: NoArgBindingKodein) =

            UpdateManager()
}
