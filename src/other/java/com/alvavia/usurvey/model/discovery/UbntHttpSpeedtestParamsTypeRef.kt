/*
 * Captures the nested type UbntHttpSpeedtestDiscovery.Params as a Kodein type token for typed
 * lookups.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.model.discovery.speedtest.local.UbntHttpSpeedtestDiscovery
import org.kodein.type.TypeReference

class UbntHttpSpeedtestParamsTypeRef : TypeReference<UbntHttpSpeedtestDiscovery.Params>()
