/*
 * Captures ViewRouter, the provider's eleventh and last constructor argument, as a type token.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.ui.arch.routing.ViewRouter

import org.kodein.type.TypeReference

class App2AppSpeedtestProgressVmArg11 : TypeReference<ViewRouter>() {

}
