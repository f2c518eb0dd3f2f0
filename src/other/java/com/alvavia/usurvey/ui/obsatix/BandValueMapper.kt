/*
 * Maps cellular info to its band info, wrapped in an Optional, for use as one mapping step.
 */
package com.alvavia.usurvey.ui.obsatix

import cellular.CellularInfo

import common.Optional

import functions.Function

import signal.BandInfo

object BandValueMapper : Function<CellularInfo, Optional<BandInfo>> {

    override fun apply(it: CellularInfo): Optional<BandInfo> = Optional(it.bandInfo())
}
