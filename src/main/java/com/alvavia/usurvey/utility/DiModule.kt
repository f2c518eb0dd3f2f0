/*
 * Assembles the utility dependency-injection module by importing the analytics, beeper,
 * random-color, jmdns and channel-translator modules and binding RxSharedPreferences.
 */
package com.alvavia.usurvey.utility

import com.alvavia.usurvey.Globals
import com.alvavia.usurvey.analytics.appAnalyticsModule
import com.alvavia.usurvey.utility.channeltranslator.utilityChannelTranslatorModule
import com.alvavia.usurvey.utility.jmdns.utilityJmdnsModule
import com.alvavia.usurvey.utility.randomcolor.utilityRandomColorModule
import com.alvavia.usurvey.utility.rssibeeper.utilityBeeperModule

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.multiton
import org.kodein.di.weakReference

val utilityModule = DI.Module("utility") {

    import(appAnalyticsModule)

    import(utilityBeeperModule)

    import(utilityRandomColorModule)

    import(utilityJmdnsModule)

    import(utilityChannelTranslatorModule)

    // Keeps one RxSharedPreferences per preferences-file argument, held weakly, so a new instance
    // is created once the previous one is no longer referenced.
    bind<RxSharedPreferences>() with multiton(ref = weakReference) { sp: Globals.SharedPreferences.File ->
        RxSharedPreferences(instance(), sp)
    }
}
