/*
 * Kodein type token that keys the IFreqToChannelTranslator binding for injection and lookup.
 */
package com.alvavia.usurvey.ui.channels

import com.github.salomonbrys.kodein.TypeReference
import com.alvavia.usurvey.utility.channeltranslator.IFreqToChannelTranslator

class ChannelsTranslatorTypeReference : TypeReference<IFreqToChannelTranslator>()
