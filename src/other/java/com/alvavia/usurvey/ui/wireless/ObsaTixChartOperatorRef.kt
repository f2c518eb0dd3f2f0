package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.ui.wireless.obsatix.ObsaTixChartOperator
import org.kodein.type.TypeReference

/**
 * Interface token for ObsaTixChartOperator; the Impl is keyed separately.
 */
class ObsaTixChartOperatorRef : TypeReference<ObsaTixChartOperator>()
