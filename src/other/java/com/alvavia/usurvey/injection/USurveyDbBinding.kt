/*
 * Kodein no-argument binding function; each invoke returns USurveyDB.newInstance() and ignores the
 * Kodein receiver it is passed.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.alvavia.usurvey.model.db.USurveyDB

internal object USurveyDbBinding : (NoArgBindingKodein) -> USurveyDB
{

    override fun invoke(noArgBindingKodein: NoArgBindingKodein): USurveyDB =

            USurveyDB.newInstance()
}
