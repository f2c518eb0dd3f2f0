/*
 * Kodein type token that captures the nested WifiList.VM type through subclassing.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.ui.app.wireless.wifi.list.WifiList
import org.kodein.type.TypeReference

class WifiListVmRef : TypeReference<WifiList.VM>()
