/*
 * Maps cellular info to its signal info, wrapped in an Optional, as one mapping step.
 */
package com.alvavia.usurvey.ui.obsatix

import cellular.CellularInfo

import common.Optional

import functions.Function

import signal.SignalInfo

object SignalValueMapper : Function<CellularInfo, Optional<SignalInfo>> {

    override fun apply(it: CellularInfo): Optional<SignalInfo> = Optional(it.signalInfo())
}
