/*
 * Kodein type token for the concrete ObsaTixLatencyOperatorImpl, separate from the provider-bound
 * interface.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.ui.wireless.obsatix.ObsaTixLatencyOperatorImpl
import org.kodein.type.TypeReference

class ObsaTixLatencyOperatorImplRef : TypeReference<ObsaTixLatencyOperatorImpl>()
