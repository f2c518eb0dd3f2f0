/*
 * Kodein no-argument binding function; each invoke builds a new RssiBeeper from the result of
 * app() and leaves the Kodein receiver unused.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.alvavia.usurvey.app
import com.alvavia.usurvey.utility.rssibeeper.RssiBeeper

internal object RssiBeeperBinding : (NoArgBindingKodein) -> RssiBeeper
{

    override fun invoke(noArgBindingKodein: NoArgBindingKodein) =

            RssiBeeper(app())
}
