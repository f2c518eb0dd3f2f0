/*
 * Predicate that is true only for Inserted.Connected; Absent, Connecting and Disconnected give
 * false.
 */
package com.alvavia.usurvey.ui.obsatix

import functions.Function

import sim.SimManager

object SimConnectedFilter : Function<SimManager.ConnectionState, Boolean> {
    override fun apply(it: SimManager.ConnectionState): Boolean {
        return it is SimManager.ConnectionState.Inserted.Connected
    }
}
