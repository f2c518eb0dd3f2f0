/*
 * UI event holding an IP address String; nothing here checks its format.
 */
package com.alvavia.usurvey.ui.home

import org.telnebex.view.model.UiEvent

internal data class DiscoveredDeviceClickedEvent(val ipAddress: String) : UiEvent
