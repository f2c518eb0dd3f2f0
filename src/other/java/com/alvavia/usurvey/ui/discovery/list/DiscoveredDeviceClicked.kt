/*
 * UI event that carries the IP address of a tapped discovered device.
 */
package com.alvavia.usurvey.ui.discovery.list

import org.telnebex.view.model.UiEvent

class DiscoveredDeviceClicked(val ipAddress: String)
    : UiEvent
