/*
 * Captures LastSpeedtestViewOperator as a runtime type so Kodein can resolve it.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.ui.view.speedtest.LastSpeedtestViewOperator
import org.kodein.type.TypeReference

class LastSpeedtestViewOperatorTypeRef: TypeReference<LastSpeedtestViewOperator>()
