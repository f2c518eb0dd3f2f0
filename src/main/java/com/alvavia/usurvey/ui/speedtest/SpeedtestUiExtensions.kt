/*
 * Maps speedtest states and types to display data: a state's concrete class picks its
 * SpeedtestType and destination icon, and a type picks its source icon.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.model.speedtest.Speedtest
import com.alvavia.usurvey.model.speedtest.SpeedtestType
import com.alvavia.usurvey.model.speedtest.a2a.App2AppSpeedtestState
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtestState
import com.alvavia.usurvey.model.speedtest.lan.LocalSpeedtestState
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.resources.Icons

object SpeedtestUiExtensions {

    /**
     * Only the three listed state classes are known; any other subclass throws
     * IllegalStateException.
     */
    fun Speedtest.State.getType(): SpeedtestType {
        return when (this) {
            is InternetSpeedtestState -> SpeedtestType.INTERNET
            is App2AppSpeedtestState -> SpeedtestType.APP_TO_APP
            is LocalSpeedtestState -> SpeedtestType.LOCAL
            else -> throw IllegalStateException("unknown speedtest state")
        }
    }

    /**
     * All three known state classes give the same network icon; other classes throw.
     */
    fun Speedtest.State.getDestinationIcon(): Image {
        return when (this) {
            is InternetSpeedtestState -> Icons.NETWORK
            is App2AppSpeedtestState -> Icons.NETWORK
            is LocalSpeedtestState -> Icons.NETWORK
            else -> throw IllegalStateException("unknown speedtest state")
        }
    }

    fun SpeedtestType.getSourceIcon(): Image {
        // This when is a return expression over the enum, so it must be exhaustive and a new
        // SpeedtestType value needs a branch here.
        return when (this) {
            SpeedtestType.INTERNET -> Icons.NETWORK
            SpeedtestType.APP_TO_APP -> Icons.PHONE_GENERIC
            SpeedtestType.LOCAL -> Icons.UDM
        }
    }

}
