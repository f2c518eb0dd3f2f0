/*
 * Kodein type token for WirelessHome.VM, the key uiWirelessModuleInit binds through viewModel.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.ui.app.wireless.WirelessHome
import org.kodein.type.TypeReference

class WirelessHomeVmRef : TypeReference<WirelessHome.VM>()
