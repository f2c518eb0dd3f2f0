/*
 * Registers one shared RandomColorImpl as the RandomColor binding, so all callers get the same
 * palettes.
 */
package com.alvavia.usurvey.utility.randomcolor

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.singleton

val utilityRandomColorModule = DI.Module("utility.randomcolor") {
    bind<RandomColor>() with singleton { RandomColorImpl() }
}
