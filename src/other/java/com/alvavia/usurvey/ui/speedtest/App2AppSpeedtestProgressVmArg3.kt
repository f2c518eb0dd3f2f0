/*
 * Captures NetworkInfoViewOperator, the provider's third constructor argument, as a Kodein type
 * token.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.ui.view.network.NetworkInfoViewOperator

import org.kodein.type.TypeReference

class App2AppSpeedtestProgressVmArg3 : TypeReference<NetworkInfoViewOperator>() {

}
