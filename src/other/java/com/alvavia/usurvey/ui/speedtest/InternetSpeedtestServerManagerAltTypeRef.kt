/*
 * Captures InternetSpeedtest.ServerManager as a runtime type so Kodein can resolve it.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest
import org.kodein.type.TypeReference

class InternetSpeedtestServerManagerAltTypeRef: TypeReference<InternetSpeedtest.ServerManager>()
