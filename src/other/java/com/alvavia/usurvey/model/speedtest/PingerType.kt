/*
 * Kodein type token that carries the generic IPinger type for lookups.
 */
package com.alvavia.usurvey.model.speedtest

import com.github.salomonbrys.kodein.TypeReference
import com.alvavia.usurvey.model.network.ping.pinger.IPinger

class PingerType : TypeReference<IPinger>()
