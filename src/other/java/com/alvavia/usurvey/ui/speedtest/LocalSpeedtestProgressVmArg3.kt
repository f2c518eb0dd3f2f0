/*
 * Subclassing TypeReference keeps NetworkInfoViewOperator's type available to Kodein at runtime.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.ui.view.network.NetworkInfoViewOperator

import org.kodein.type.TypeReference

class LocalSpeedtestProgressVmArg3 : TypeReference<NetworkInfoViewOperator>() {

}
