/*
 * Captures Context, the provider's tenth constructor argument, as a Kodein type token.
 */
package com.alvavia.usurvey.ui.speedtest

import android.content.Context

import org.kodein.type.TypeReference

class App2AppSpeedtestProgressVmArg10 : TypeReference<Context>() {

}
