/*
 * Captures InternetSpeedtestProgressVM as a runtime type so Kodein can resolve it.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.ui.speedtest.progress.InternetSpeedtestProgressVM
import org.kodein.type.TypeReference

class InternetSpeedtestProgressVmTypeRef: TypeReference<InternetSpeedtestProgressVM>()
