/*
 * Binds JaltatorSSO to one JaltatorSSOImpl with default Params, held weakly so a collected
 * instance is rebuilt on next use.
 */
package com.alvavia.usurvey.model.jaltator.sso

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.singleton
import org.kodein.di.weakReference

val modelJaltatorSSOModule = DI.Module(name = "model.jaltator.sso") {
    bind<JaltatorSSO>() with singleton(ref = weakReference) { JaltatorSSOImpl(JaltatorSSO.Params()) }
}
