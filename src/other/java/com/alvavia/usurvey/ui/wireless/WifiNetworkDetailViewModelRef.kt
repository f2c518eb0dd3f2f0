/*
 * Kodein type token for WifiNetworkDetailVM, the type WifiNetworkDetailViewModelCreator returns.
 */
package com.alvavia.usurvey.ui.wireless

import org.kodein.type.TypeReference

class WifiNetworkDetailViewModelRef : TypeReference<WifiNetworkDetailVM>()
