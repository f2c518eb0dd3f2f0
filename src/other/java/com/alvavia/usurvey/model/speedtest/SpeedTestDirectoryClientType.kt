/*
 * Kodein type token that carries the generic ISpeedTestDirectoryClient type, so bindings resolve
 * by full type.
 */
package com.alvavia.usurvey.model.speedtest

import com.github.salomonbrys.kodein.TypeReference
import com.alvavia.usurvey.model.speedtest.network.directory.ISpeedTestDirectoryClient

class SpeedTestDirectoryClientType : TypeReference<ISpeedTestDirectoryClient>()
