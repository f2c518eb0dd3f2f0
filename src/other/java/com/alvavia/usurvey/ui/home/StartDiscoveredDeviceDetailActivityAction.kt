/*
 * Action holding an IP address String, the same payload that DiscoveredDeviceClickedEvent carries.
 */
package com.alvavia.usurvey.ui.home

import org.telnebex.state.model.Action

internal data class StartDiscoveredDeviceDetailActivityAction(val ipAddress: String) : Action
