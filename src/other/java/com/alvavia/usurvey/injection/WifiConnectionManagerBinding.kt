/*
 * Kodein no-argument binding function; each invoke creates a new WifiConnectionManager and leaves
 * the Kodein receiver it is passed unused.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.alvavia.usurvey.model.wifi.connection.WifiConnectionManager

internal object WifiConnectionManagerBinding : (NoArgBindingKodein) -> WifiConnectionManager
{

    override fun invoke(noArgBindingKodein: NoArgBindingKodein) =

            WifiConnectionManager()
}
