/*
 * Subclassing TypeReference records WifiChannelsVM as a Kodein type token.
 */
package com.alvavia.usurvey.ui.wireless

import org.kodein.type.TypeReference

internal class WifiChannelsVMTypeRef : TypeReference<WifiChannelsVM>()
