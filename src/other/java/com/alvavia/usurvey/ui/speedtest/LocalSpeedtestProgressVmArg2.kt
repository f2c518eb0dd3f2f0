/*
 * Subclassing TypeReference keeps the AppUIStateManager type available to Kodein at runtime.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.model.ui.state.AppUIStateManager

import org.kodein.type.TypeReference

class LocalSpeedtestProgressVmArg2 : TypeReference<AppUIStateManager>() {

}
