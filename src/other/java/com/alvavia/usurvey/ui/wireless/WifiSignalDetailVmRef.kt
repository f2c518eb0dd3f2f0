/*
 * Kodein type token for the nested WifiSignalDetail.VM, kept separate from WifiSignalDetailVM.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.ui.app.wireless.wifi.signal.WifiSignalDetail
import org.kodein.type.TypeReference

class WifiSignalDetailVmRef : TypeReference<WifiSignalDetail.VM>()
