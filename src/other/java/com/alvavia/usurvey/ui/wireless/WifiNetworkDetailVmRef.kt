/*
 * Kodein type token for the nested WifiNetworkDetail.VM, kept separate from WifiNetworkDetailVM.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.ui.app.wireless.wifi.network.WifiNetworkDetail
import org.kodein.type.TypeReference

class WifiNetworkDetailVmRef : TypeReference<WifiNetworkDetail.VM>()
