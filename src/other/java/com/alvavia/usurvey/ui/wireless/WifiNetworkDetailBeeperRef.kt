/*
 * Subclassing TypeReference captures IRssiBeeper as a runtime type token for Kodein.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.utility.rssibeeper.IRssiBeeper

import org.kodein.type.TypeReference

class WifiNetworkDetailBeeperRef : TypeReference<IRssiBeeper>()
