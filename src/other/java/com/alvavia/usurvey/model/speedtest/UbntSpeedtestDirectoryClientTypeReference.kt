/*
 * Subclasses Kodein TypeReference so the UbntSpeedtestDirectoryClient type is captured for
 * type-keyed DI lookups.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.internet.directory.UbntSpeedtestDirectoryClient
import org.kodein.type.TypeReference

class UbntSpeedtestDirectoryClientTypeReference :
    TypeReference<UbntSpeedtestDirectoryClient>()
