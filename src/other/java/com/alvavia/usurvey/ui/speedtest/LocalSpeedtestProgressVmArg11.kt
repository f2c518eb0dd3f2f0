/*
 * Subclassing TypeReference keeps the ViewRouter type available to Kodein at runtime.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.ui.arch.routing.ViewRouter

import org.kodein.type.TypeReference

class LocalSpeedtestProgressVmArg11 : TypeReference<ViewRouter>() {

}
