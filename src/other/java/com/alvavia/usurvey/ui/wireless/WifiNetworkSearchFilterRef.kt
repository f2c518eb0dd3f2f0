/*
 * Kodein type token for WifiNetworkSearchFilter itself rather than the generic UserSearchFilter
 * key.
 */
package com.alvavia.usurvey.ui.wireless

import org.kodein.type.TypeReference

class WifiNetworkSearchFilterRef : TypeReference<WifiNetworkSearchFilter>()
