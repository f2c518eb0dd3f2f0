/*
 * Lists the two tabs, signal and floorplan, that SignalTabViewModel selects between.
 */
package com.ui.wifiman.ui.signal

enum class SignalTab {
    SIGNAL,
    FLOORPLAN
}
