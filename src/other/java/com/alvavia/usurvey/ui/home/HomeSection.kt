/*
 * Lists the home screen sections in page order, with LIST as the default, and maps each one to a
 * view id.
 */
package com.alvavia.usurvey.ui.home

import com.alvavia.usurvey.R

enum class HomeSection {
    LIST,
    CHANNELS,
    DISCOVERY,
    SPEED_TEST;

    companion object {
        val default = LIST
    }
}

val HomeSection.id get() = when (this) {
    HomeSection.LIST -> R.id.mHomeList
    HomeSection.CHANNELS -> R.id.mHomeChannels
    HomeSection.DISCOVERY -> R.id.mHomeDiscovery
    HomeSection.SPEED_TEST -> R.id.mHomeSpeedtest
}
