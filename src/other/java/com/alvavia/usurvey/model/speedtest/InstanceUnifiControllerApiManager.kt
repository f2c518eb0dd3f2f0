/*
 * Captures the nested UnifiControllerApi.Manager type as a Kodein type token.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.unifi.UnifiControllerApi
import org.kodein.type.TypeReference

class InstanceUnifiControllerApiManager : TypeReference<UnifiControllerApi.Manager>()
