/*
 * Subclassing TypeReference records WifiListVM as a Kodein type token.
 */
package com.alvavia.usurvey.ui.wireless

import org.kodein.type.TypeReference

internal class WifiListVMTypeRef : TypeReference<WifiListVM>()
