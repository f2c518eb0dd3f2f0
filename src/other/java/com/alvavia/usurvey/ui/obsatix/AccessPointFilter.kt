/*
 * Predicate on a connection type: every Active variant gives true and Idle gives false.
 */
package com.alvavia.usurvey.ui.obsatix

import com.alvavia.usurvey.ui.obsatix.ObsaTixTabSignalVM.CntType

import functions.Function

object AccessPointFilter : Function<CntType, Boolean> {

    override fun apply(it: CntType): Boolean {
        return when (it) {
            is CntType.Active -> true
            is CntType.Idle -> false
        }
    }
}
