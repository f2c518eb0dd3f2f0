/*
 * Kodein no-argument binding function; each invoke creates a new MacAddressAnalyzer and ignores
 * the Kodein receiver it gets.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.alvavia.usurvey.model.mac.MacAddressAnalyzer

internal object MacAddressAnalyzerBinding : (NoArgBindingKodein) -> MacAddressAnalyzer
{

    override fun invoke(noArgBindingKodein: NoArgBindingKodein) =

            MacAddressAnalyzer()
}
