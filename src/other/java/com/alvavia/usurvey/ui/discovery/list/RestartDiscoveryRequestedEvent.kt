/*
 * UI event with no payload that requests a discovery restart; it compares by identity.
 */
package com.alvavia.usurvey.ui.discovery.list

import org.telnebex.view.model.UiEvent

class RestartDiscoveryRequestedEvent : UiEvent
