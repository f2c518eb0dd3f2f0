/*
 * Subclassing keeps the full UserSearchFilter<WifiNetwork> argument, so this token stays distinct
 * from the BluetoothDevice filter.
 */
package com.alvavia.usurvey.ui.wireless

import com.alvavia.usurvey.model.wifi.survey.WifiNetwork
import com.alvavia.usurvey.ui.common.UserSearchFilter
import org.kodein.type.TypeReference

internal class WifiNetworkFilterTypeRef : TypeReference<UserSearchFilter<WifiNetwork>>()
