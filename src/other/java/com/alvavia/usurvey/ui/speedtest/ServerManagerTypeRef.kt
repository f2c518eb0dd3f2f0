/*
 * Captures InternetSpeedtest.ServerManager as a runtime type for Kodein lookups.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest
import org.kodein.type.TypeReference

class ServerManagerTypeRef: TypeReference<InternetSpeedtest.ServerManager>()
