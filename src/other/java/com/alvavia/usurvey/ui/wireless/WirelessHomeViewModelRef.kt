/*
 * Kodein type token for WirelessHomeVM, kept separate from the nested WirelessHome.VM token.
 */
package com.alvavia.usurvey.ui.wireless

import org.kodein.type.TypeReference

class WirelessHomeViewModelRef : TypeReference<WirelessHomeVM>()
