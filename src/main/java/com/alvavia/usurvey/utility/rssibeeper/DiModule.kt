/*
 * Uses a provider, so each IRssiBeeper request builds a new RssiBeeper from an injected
 * dependency.
 */
package com.alvavia.usurvey.utility.rssibeeper

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val utilityBeeperModule = DI.Module("utility.rssibeeper") {
    bind<IRssiBeeper>() with provider { RssiBeeper(instance()) }
}
