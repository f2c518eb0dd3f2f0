package com.alvavia.usurvey.ui.obsatix

import org.kodein.type.TypeReference

/**
 * A type token for resolving ObsaTixSession through Kodein.
 */
class ObsaTixSessionTypeToken : TypeReference<ObsaTixSession>()
