package com.alvavia.usurvey.ui.obsatix

import org.kodein.type.TypeReference

/**
 * Type token so Kodein can bind and look up ObsaTixModel keeping its full generic type.
 */
class KodeinTypeViewModel : TypeReference<ObsaTixModel>()
