/*
 * Kodein no-argument binding function; each invoke builds a new FreqToToChannelTranslator and
 * leaves the Kodein receiver it is passed unused.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.alvavia.usurvey.utility.channeltranslator.FreqToToChannelTranslator

internal object FreqToChannelTranslatorBinding : (NoArgBindingKodein) -> FreqToToChannelTranslator
{

    override fun invoke(noArgBindingKodein: NoArgBindingKodein) =

            FreqToToChannelTranslator()
}
