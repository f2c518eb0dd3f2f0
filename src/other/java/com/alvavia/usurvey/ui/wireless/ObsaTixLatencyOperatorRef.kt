package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.ui.wireless.obsatix.ObsaTixLatencyOperator
import org.kodein.type.TypeReference

/**
 * Interface token for ObsaTixLatencyOperator; the Impl is keyed separately.
 */
class ObsaTixLatencyOperatorRef : TypeReference<ObsaTixLatencyOperator>()
