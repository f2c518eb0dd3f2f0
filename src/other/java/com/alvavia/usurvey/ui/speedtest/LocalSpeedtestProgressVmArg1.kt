/*
 * Subclassing TypeReference keeps LocalSpeedtest's full type available to Kodein at runtime.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.model.speedtest.lan.LocalSpeedtest

import org.kodein.type.TypeReference

class LocalSpeedtestProgressVmArg1 : TypeReference<LocalSpeedtest>() {

}
