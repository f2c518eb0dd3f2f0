/*
 * Kodein module that supplies Android Resources, read from whatever Context the DI graph binds.
 */
package com.alvavia.usurvey.di

import android.content.Context
import android.content.res.Resources

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val androidDiModule = DI.Module("androidModule") {
    // Being a provider, this reads the Context's resources on each request instead of caching
    // them.
    bind<Resources>() with provider { instance<Context>().resources }
}
