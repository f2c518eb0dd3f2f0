/*
 * Captures the SpeedTestManager type for Kodein lookups through TypeReference subclassing.
 */
package com.alvavia.usurvey.ui.obsatix

import speedtest.SpeedTestManager

import org.kodein.type.TypeReference

class SpeedtestTypeToken : TypeReference<SpeedTestManager>()
