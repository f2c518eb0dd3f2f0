/*
 * Subclassing TypeReference keeps the Android Context type available to Kodein at runtime.
 */
package com.alvavia.usurvey.ui.speedtest

import android.content.Context

import org.kodein.type.TypeReference

class LocalSpeedtestProgressVmArg10 : TypeReference<Context>() {

}
