/*
 * Registers a Kodein module that binds the frequency-to-channel translator interface to its
 * implementation.
 */
package com.alvavia.usurvey.utility.channeltranslator

import com.alvavia.usurvey.wifi.channel.FrequencyChannelTranslator
import com.alvavia.usurvey.wifi.channel.FrequencyChannelTranslatorImpl

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.provider

val utilityChannelTranslatorModule = DI.Module("utility.channeltranslator") {
    // A provider binding builds a new translator on every lookup instead of sharing one instance.
    bind<FrequencyChannelTranslator>() with provider { FrequencyChannelTranslatorImpl() }
}
