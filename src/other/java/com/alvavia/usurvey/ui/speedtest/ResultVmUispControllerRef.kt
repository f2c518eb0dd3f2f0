/*
 * Captures the UispController type at runtime through a subclassed Kodein TypeReference.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.model.uisp.UispController

import org.kodein.type.TypeReference

class ResultVmUispControllerRef : TypeReference<UispController>()
