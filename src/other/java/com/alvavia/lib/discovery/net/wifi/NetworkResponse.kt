/*
 * Carries the Wi-Fi network reported available, or null after a loss.
 */
package com.alvavia.lib.discovery.net.wifi

data class NetworkResponse(val network: TargetNetwork?);
