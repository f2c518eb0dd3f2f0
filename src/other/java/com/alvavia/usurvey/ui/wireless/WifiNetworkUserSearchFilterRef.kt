/*
 * Kodein type token that keeps the WifiNetwork argument of the weak-reference singleton filter
 * bound in uiWirelessModuleInit.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.model.wifi.survey.WifiNetwork
import com.alvavia.usurvey.ui.common.UserSearchFilter
import org.kodein.type.TypeReference

class WifiNetworkUserSearchFilterRef : TypeReference<UserSearchFilter<WifiNetwork>>()
