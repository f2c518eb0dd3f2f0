/*
 * Kodein type token for WifiSignalDetailVM, the type WifiSignalDetailViewModelCreator returns.
 */
package com.alvavia.usurvey.ui.wireless

import org.kodein.type.TypeReference

class WifiSignalDetailViewModelRef : TypeReference<WifiSignalDetailVM>()
