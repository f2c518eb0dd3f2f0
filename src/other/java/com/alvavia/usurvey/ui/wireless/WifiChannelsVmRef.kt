/*
 * Kodein type token that captures the nested WifiChannels.VM type through subclassing.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.ui.app.wireless.wifi.channels.WifiChannels
import org.kodein.type.TypeReference

class WifiChannelsVmRef : TypeReference<WifiChannels.VM>()
